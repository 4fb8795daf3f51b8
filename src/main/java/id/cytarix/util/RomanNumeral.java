/*
 * Builds the numeral greedily, appending each paired symbol, largest value first, while the
 * remainder still reaches its value.
 */
package id.cytarix.util;

/**
 * Writes effect levels as Roman numerals for EffectManager, so level 4 becomes "IV".
 */
public class RomanNumeral {
    
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
    
    /**
     * Zero or a negative number yields an empty string; 14 takes X, then IV, giving XIV.
     */
    public static String toRoman(int number) {
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < VALUES.length; i++) {
            while (number >= VALUES[i]) {
                sb.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        
        return sb.toString();
    }
}

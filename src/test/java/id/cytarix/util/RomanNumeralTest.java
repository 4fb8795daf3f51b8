/*
 * Checks toRoman against expected numerals paired by index, covering single, subtractive and
 * repeated symbols; 255 must come out CCLV.
 */
package id.cytarix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RomanNumeralTest {
    
    @Test
    void writesSubtractiveAndRepeatedNumerals() {
        int[] numbers = {1, 4, 9, 14, 40, 90, 255};
        String[] numerals = {"I", "IV", "IX", "XIV", "XL", "XC", "CCLV"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numerals[i], RomanNumeral.toRoman(numbers[i]));
        }
    }
}

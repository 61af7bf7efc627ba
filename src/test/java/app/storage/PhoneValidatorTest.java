/*
 * Pins isValidPhone to bare eleven-digit numbers that start with 1: one valid sample passes, while
 * empty, null, a wrong leading digit, ten digits and a +86 prefix are all rejected.
 */
package app.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneValidatorTest {
  @Test
  public void acceptsElevenDigitsStartingWithOneOnly() {
    assertTrue(PhoneValidator.isValidPhone("13800138000"));
    assertFalse(PhoneValidator.isValidPhone(""));
    assertFalse(PhoneValidator.isValidPhone(null));
    assertFalse(PhoneValidator.isValidPhone("23800138000"));
    assertFalse(PhoneValidator.isValidPhone("1380013800"));
    assertFalse(PhoneValidator.isValidPhone("+8613800138000"));
  }
}

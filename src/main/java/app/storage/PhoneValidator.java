/*
 * Checks phone numbers against an eleven-digit pattern that starts with 1.
 */
package app.storage;

import androidx.collection.SimpleArrayMap;

import java.util.regex.Pattern;

public abstract class PhoneValidator {
	public static final int NONE = 0;

	static {
		new SimpleArrayMap<>();
	}

	// Eleven digits starting with 1.
	public static boolean isValidPhone(CharSequence phone) {
		// Null or empty input returns false before the regex runs; e.g. "12345678901" passes,
		// while the ten-digit "1234567890" fails.
		if (phone == null || phone.length() == 0) return false;
		return Pattern.matches("^[1]\\d{10}$", phone);
	}
}

/*
 * Decides whether a view is a text field whose input type or content marks it as sensitive: a
 * password, card number, person name, postal address, phone number or email. isSensitiveInput runs
 * the private checks on the shared INSTANCE and stops at the first match, and anything that is not
 * a TextView is never sensitive. Every method first asks CrashGuard.isCrashing and returns false
 * if it answers true. Any Throwable goes to CrashGuard.handleThrowable and also yields false, so a
 * failing check counts as no match.
 */
package codeless;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.JvmStatic;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import safety.CrashGuard;

public final class SensitiveInputDetector {

    @NotNull
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();

    /**
     * Private so that INSTANCE stays the only object the static entry point uses.
     */
    private SensitiveInputDetector() {
    }

    @JvmStatic
    public static final boolean isSensitiveInput(@Nullable View view) {
        if (CrashGuard.isCrashing(SensitiveInputDetector.class)) return false;
        try {
            boolean match = false;
            if (view instanceof TextView) {
                // The checks short-circuit: a later one runs only if every earlier one returned
                // false, so a password field never reaches the card number text test.
                if (!INSTANCE.isPasswordInput((TextView) view)
                        && !INSTANCE.isCreditCardInput((TextView) view)
                        && !INSTANCE.isPersonNameInput((TextView) view)
                        && !INSTANCE.isPostalAddressInput((TextView) view)
                        && !INSTANCE.isPhoneInput((TextView) view)
                        && !INSTANCE.isEmailInput((TextView) view)) {
                    return match;
                }
                match = true;
            }
            return match;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, SensitiveInputDetector.class);
            return false;
        }
    }

    private final boolean isCreditCardInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            String text = ViewTextHelper.getText(textView);
            String input = new Regex("").replace(text, "");
            // Length is taken after the regex replacement; only 12 to 19 characters go on to the
            // Luhn test, and any other length gives false.
            int dLen = input.length();
            boolean valid = false;
            if (19 >= dLen && 12 <= dLen) {
                // Luhn checksum, walking the digits from the right
                int checkSum = 0;
                boolean doubled = false;
                for (int i = dLen - 1; i >= 0; --i) {
                    char ch = input.charAt(i);
                    // Any non-digit ends the check at once with false, even when part of the sum
                    // is already built.
                    if (!Character.isDigit(ch)) {
                        return false;
                    }
                    int digit = CharsKt.digitToInt(ch);
                    digit = doubled ? 2 * digit : digit;
                    // A doubled digit above 9 is reduced to the sum of its digits: 8 doubled is
                    // 16, and 16 % 10 + 1 = 7, which equals 1 + 6.
                    digit = digit > 9 ? digit % 10 + 1 : digit;
                    checkSum += digit;
                    // Alternates so that the rightmost digit is added as is, the second from the
                    // right is doubled, and so on.
                    doubled ^= true;
                }
                // Valid when the total is a multiple of 10: a sum of 70 passes and a sum of 71
                // fails.
                valid = checkSum % 10 == 0;
            }
            return valid;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }

    private final boolean isEmailInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            boolean result = false;
            // Variation values overlap between input classes, and the time variation of the
            // datetime class has the same bits as the email variation, so a datetime field is
            // excluded here.
            if ((textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    && (textView.getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_DATETIME) {
                return true;
            } else {
                // Without the email input type, the field's current text decides.
                CharSequence text = ViewTextHelper.getText(textView);
                if (text != null) {

                    boolean val;
                    if (text.length() != 0) {
                        val = false;
                    } else {
                        val = true;
                    }

                    // Empty text is never an email, so the pattern match is skipped.
                    if (val) {
                        return false;
                    }
                }
                // Null text yields false; otherwise the whole text must match the platform email
                // pattern, so a sentence that merely contains an address does not count.
                return text != null ? Patterns.EMAIL_ADDRESS.matcher(text).matches() : result;
            }
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }

    private final boolean isPasswordInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            boolean result;
            // A field counts as a password either through this input type variation or, failing
            // that, because it masks its text with a PasswordTransformationMethod.
            if ((textView.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                TransformationMethod transformationMethod = textView.getTransformationMethod();
                if (transformationMethod instanceof PasswordTransformationMethod) {
                    result = true;
                    return result;
                }

                result = false;
            } else {
                result = true;
            }

            return result;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }

    private final boolean isPersonNameInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            // Masks out the class and flag bits and compares only the variation.
            return (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }

    private final boolean isPhoneInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            // Compares the whole input type, so only a field of exactly TYPE_CLASS_PHONE with no
            // variation or flag bits matches.
            return textView.getInputType() == InputType.TYPE_CLASS_PHONE;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }

    private final boolean isPostalAddressInput(TextView textView) {
        if (CrashGuard.isCrashing(this)) return false;
        try {
            return (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }
}

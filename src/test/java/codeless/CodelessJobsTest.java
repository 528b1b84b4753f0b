/*
 * Checks SensitiveInputDetector on text fields and on a plain View, and
 * UnityPlayerPropertyReference's lookup. A field counts as sensitive by its input type, by a
 * password transformation, or by text that looks like an email address or a card number that
 * passes the Luhn check. Text-type variations count only under the text class, so a datetime field
 * whose variation bits equal the email variation stays unflagged.
 */
package codeless;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodelessJobsTest {
    /**
     * Builds an EditText with the given input type and text, so each case sets only what it tests.
     */
    private static TextView field(int inputType, String text) {
        EditText view = new EditText(RuntimeEnvironment.getApplication());
        view.setInputType(inputType);
        view.setText(text);
        return view;
    }

    @Test
    public void sensitiveFieldsAreRecognisedByTypeOrContent() {
        // The password variation alone, with no class bits, is still flagged.
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_TEXT_VARIATION_PASSWORD, "")));
        TextView masked = field(InputType.TYPE_CLASS_TEXT, "secret");
        masked.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The password transformation alone makes plain text class input sensitive.
        assertTrue(SensitiveInputDetector.isSensitiveInput(masked));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_TEXT_VARIATION_PERSON_NAME, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_PHONE, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "a.b@example.com")));
        // Plain text that is neither an email address nor a card number is not flagged.
        assertFalse(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "hello")));
        // A view that is not a TextView is never sensitive.
        assertFalse(SensitiveInputDetector.isSensitiveInput(new View(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void textFieldsAreRecognisedByTheirVariationUnderTheTextClass() {
        int text = InputType.TYPE_CLASS_TEXT;
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(text | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(text | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, "")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(text | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "")));
        TextView shownPassword = field(text | InputType.TYPE_TEXT_VARIATION_PASSWORD, "secret");
        shownPassword.setTransformationMethod(null);
        // The password variation marks the field even with the masking removed.
        assertTrue(SensitiveInputDetector.isSensitiveInput(shownPassword));
        // DATETIME with its TIME variation is 0x24, whose variation bits 0x20 equal the email
        // variation, but the class is not text, so it is not flagged.
        assertFalse(SensitiveInputDetector.isSensitiveInput(
                field(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME, "")));
    }

    @Test
    public void cardNumbersMustPassTheLuhnCheck() {
        // Luhn for 4111111111111111: the undoubled ones add to 8, the doubled ones to 14, the
        // doubled 4 to 8; 30 is divisible by 10.
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "4111111111111111")));
        assertTrue(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "378282246310005")));
        // The last digit 2 raises the sum to 31, which fails the check.
        assertFalse(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "4111111111111112")));
        // A letter among the digits is not taken as a card number.
        assertFalse(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "41111111111a1111")));
        // A two-digit number is not flagged.
        assertFalse(SensitiveInputDetector.isSensitiveInput(field(InputType.TYPE_CLASS_TEXT, "42")));
    }

    @Test
    public void unityPlayerReferenceFindsTheUnityPlayerClass() {
        UnityPlayerPropertyReference ref = new UnityPlayerPropertyReference(new ConfigStore());
        // get resolves the reference to the UnityPlayer class itself.
        assertSame(UnityPlayer.class, ref.get());
    }
}

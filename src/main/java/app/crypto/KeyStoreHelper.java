package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import text.StringDecoder;

/**
 * Utility methods for creating & storing keys in the Android Keystore.
 *
 * All methods in this class will fail on pre-23 API devices that do not have
 * a compliant Keystore implementation.
 *
 */
@RequiresApi(api = 23)
public final class KeyStoreHelper {

    @NonNull
    public static final KeyGenParameterSpec keyGenSpec;

    private static final int keySizeBits = 256;

    private static String keyStoreProvider = "";

    static final String keyAlgorithm;

    static String masterKeyAlias = "";

    static {
        keyStoreProvider = StringDecoder.decode(new byte[]{}, "");
        keyAlgorithm = StringDecoder.decode(new byte[]{}, "");
        masterKeyAlias = StringDecoder.decode(new byte[]{}, "");
        keyGenSpec = buildSpec(StringDecoder.decode(new byte[]{}, ""));
    }

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public static String ensureKey(@NonNull final KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException, IOException {
        //check if the specification provided is acceptable
        validateSpec(keyGenParameterSpec);

        //check if the key has already been generated. If not, generate it.
        if (!keyExists(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }

        return keyGenParameterSpec.getKeystoreAlias();
    }

    /**
     * Requests that the underlying cryptographic system generates a symmetric key. Note that the actual key data
     * is not returned as it remains in the Keystore.
     */
    private static void generateKey(@NonNull final KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keyStoreProvider);

        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    /**
     * Checks the specification supplied for keys is acceptable (key size, block modes, purposes and paddings).
     */
    private static void validateSpec(final KeyGenParameterSpec keyGenParameterSpec) {
        if (keyGenParameterSpec.getKeySize() != keySizeBits) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        } else if (keyGenParameterSpec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getBlockModes()));
        } else if (keyGenParameterSpec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getPurposes());
        } else if (keyGenParameterSpec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getEncryptionPaddings()));
        }
    }

    @NonNull
    private static KeyGenParameterSpec defaultSpec() {
        return buildSpec(masterKeyAlias);
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull final String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, "")).setEncryptionPaddings(StringDecoder.decode(new byte[]{}, "")).setKeySize(keySizeBits).build();
    }

    private static boolean keyExists(@NonNull final String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}

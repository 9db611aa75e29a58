/*
 * Groups the keystore path, store password, key alias and key password that belong to one signing
 * environment, so callers can check or clear them as one unit. Checking and clearing are passed on
 * to each of the four items, and every field is final, set once in the constructor.
 */
package ch.obralix.signingplugin.models

class SigningCredential {

    final String env

    final KeyStoreFilePath keyStoreFilePath
    final StorePassword storePassword
    final KeyAlias keyAlias
    final KeyPassword keyPassword

    SigningCredential(String env,
                      KeyStoreFilePath keyStoreFilePath,
                      StorePassword storePassword,
                      KeyAlias keyAlias,
                      KeyPassword keyPassword) {
        this.env = env
        this.keyStoreFilePath = keyStoreFilePath
        this.storePassword = storePassword
        this.keyAlias = keyAlias
        this.keyPassword = keyPassword
    }

    /**
     * True only when all four items report valid. Checking stops at the first invalid item, in
     * field order.
     */
    boolean isValid() {
        return keyStoreFilePath.isValid() &&
                storePassword.isValid() &&
                keyAlias.isValid() &&
                keyPassword.isValid()
    }

    void resetValuesToEmpty() {
        keyStoreFilePath.resetValueToEmpty()
        storePassword.resetValueToEmpty()
        keyAlias.resetValueToEmpty()
        keyPassword.resetValueToEmpty()
    }

    @Override
    String toString() {
        // Lists the items by their propertyKey. The env field is not part of the output.
        return "keyStoreFilePath: ${keyStoreFilePath.propertyKey}, " +
                "storePassword: ${storePassword.propertyKey}, " +
                "keyAlias: ${keyAlias.propertyKey}, " +
                "keyPassword: ${keyPassword.propertyKey}"
    }

}

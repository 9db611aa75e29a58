/*
 * Holds one set of signing credentials, tagged by a prefix. The keystore path is kept only if it
 * names an existing file, and isValid also needs a non-empty store password, key alias and key
 * password.
 */
package ch.obralix

class Creds {

    static final String KEYSTORE_NAME = "KEYSTORE_NAME"
    static final String KEY_KEYSTORE_PW = "KEYSTORE_PW"
    static final String KEY_KEY_ALIAS = "KEY_ALIAS"
    static final String KEY_KEY_PW = "KEY_PW"

    final String prefix

    private String keyStoreFilePath

    String storePassword
    String keyAlias
    String keyPassword

    Creds(String prefix) {
        this.prefix = prefix
    }

    // Keeps the path only if the file exists; otherwise clears it
    public boolean setKeyStoreFilePath(String keyStoreFilePath) {
        this.keyStoreFilePath = keyStoreFilePath
        if (isKeyStoreFilePathValid()) {
            return true
        } else {
            this.keyStoreFilePath = null
            return false
        }
    }

    String getKeyStoreFilePath() {
        return keyStoreFilePath
    }

    Boolean isValid() {
        return isKeyStoreFilePathValid() && keyPassword && storePassword && keyAlias
    }

    private boolean isKeyStoreFilePathValid() {
        // The file is checked on every call, so deleting it later makes isValid return false.
        return (keyStoreFilePath != null && (new File(keyStoreFilePath)).exists())
    }

    void resetToEmpty() {
        // Writes the field directly, skipping the existence check in setKeyStoreFilePath.
        keyStoreFilePath = ""
        storePassword = ""
        keyAlias = ""
        keyPassword = ""
    }

}

/*
 * Checks through Gradle's ProjectBuilder that applying ObralixSigningPlugin, with signingEnvs
 * naming debug and release and only release given its four prefixed values as extra properties,
 * leaves release_storeFilePath, release_storePassword, release_keyAlias and release_keyPassword
 * equal to those values.
 */
package ch.obralix

import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

import static org.junit.jupiter.api.Assertions.assertEquals

class ObralixSigningPluginTest {

    @TempDir
    File tempDir

    @Test
    void earlierVersionSetsTheEnvPropertiesFromGradleProperties() {
        File keystore = new File(tempDir, 'release.jks')
        keystore.text = 'keystore'
        Project project = ProjectBuilder.builder().withProjectDir(new File(tempDir, 'project')).build()
        [signingEnvs: 'debug,release', release_KEYSTORE_PATH: keystore.path, release_KEYSTORE_PW: 'storePw',
         release_KEY_ALIAS: 'alias', release_KEY_PW: 'keyPw'].each { key, value -> project.extensions.extraProperties.set(key, value) }
        project.pluginManager.apply(ObralixSigningPlugin)

        // Only release is checked, since debug is named but given no values.
        assertEquals([keystore.path, 'storePw', 'alias', 'keyPw'],
                ['storeFilePath', 'storePassword', 'keyAlias', 'keyPassword'].collect { project.property('release_' + it) })
    }
}

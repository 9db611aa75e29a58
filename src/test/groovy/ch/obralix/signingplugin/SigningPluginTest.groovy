/*
 * Applies the plugin by its id to a ProjectBuilder project whose extra properties stand in for
 * Gradle properties, then reads back the four extra properties it leaves behind. The cases cover
 * plain and env-prefixed Gradle properties, a project folder and a global folder holding
 * android_signing.properties, the empty fallback, and the order in which sources win. They also
 * show that an incomplete source lends none of its values to the next one. Each test gets a fresh
 * temp dir, so keystores and folders from one test never reach another.
 */
package ch.obralix.signingplugin

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.logging.StandardOutputListener
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.slf4j.LoggerFactory

import static org.junit.jupiter.api.Assertions.assertEquals
import static org.junit.jupiter.api.Assertions.assertTrue

class SigningPluginTest {

    @TempDir
    File tempDir

    /**
     * The properties are set before the plugin is applied, so they are already there when it
     * applies. The name matters only to the global folder lookup, which uses it as the subfolder.
     */
    private Project applyPlugin(Map properties, String name = 'app') {
        Project project = ProjectBuilder.builder().withName(name).withProjectDir(new File(tempDir, 'project')).build()
        properties.each { key, value -> project.extensions.extraProperties.set(key, value) }
        project.pluginManager.apply('ch.obralix.signingplugin')
        return project
    }

    /**
     * Writes a non-empty file so that the keystore path exists, creating any missing parent
     * folders.
     */
    private File keystore(String path) {
        File file = new File(tempDir, path)
        file.parentFile.mkdirs()
        file.text = 'keystore'
        return file
    }

    /**
     * Puts the keystore named by KEYSTORE_NAME in the folder and writes the values with
     * Properties.store, so the folder looks like one a user prepared.
     */
    private File signingFolder(String path, Map values) {
        File folder = new File(tempDir, path)
        keystore("${path}/${values.KEYSTORE_NAME}")
        Properties properties = new Properties()
        properties.putAll(values)
        new File(folder, 'android_signing.properties').withOutputStream { properties.store(it, null) }
        return folder
    }

    /**
     * Reads the four results in a fixed order under an optional env prefix, so a single list
     * comparison checks a whole credential.
     */
    private static List values(Project project, String prefix = '') {
        ['storeFilePath', 'storePassword', 'keyAlias', 'keyPassword'].collect { project.property(prefix + it) }
    }

    @Test
    void gradlePropertiesGiveTheFourExtraProperties() {
        String path = keystore('release.jks').path
        // Without signingEnvs, the unprefixed keys are read and the results are unprefixed too.
        Project project = applyPlugin(KEYSTORE_NAME: path, KEYSTORE_PW: 'storePw', KEY_ALIAS: 'alias', KEY_PW: 'keyPw')

        assertEquals([path, 'storePw', 'alias', 'keyPw'], values(project))
    }

    @Test
    void eachEnvReadsAndSetsItsPrefixedProperties() {
        String internal = keystore('internal.jks').path
        String upload = keystore('upload.jks').path
        Project project = applyPlugin(signingEnvs: 'INTERNAL,UPLOAD',
                INTERNAL_KEYSTORE_NAME: internal, INTERNAL_KEYSTORE_PW: 'iPw', INTERNAL_KEY_ALIAS: 'iAlias', INTERNAL_KEY_PW: 'iKeyPw',
                UPLOAD_KEYSTORE_NAME: upload, UPLOAD_KEYSTORE_PW: 'uPw', UPLOAD_KEY_ALIAS: 'uAlias', UPLOAD_KEY_PW: 'uKeyPw')

        assertEquals([internal, 'iPw', 'iAlias', 'iKeyPw'], values(project, 'INTERNAL_'))
        assertEquals([upload, 'uPw', 'uAlias', 'uKeyPw'], values(project, 'UPLOAD_'))
    }

    @Test
    void projectFolderResolvesTheKeystoreInsideIt() {
        File folder = signingFolder('keys', [KEYSTORE_NAME: 'app.jks', KEYSTORE_PW: 'storePw', KEY_ALIAS: 'alias', KEY_PW: 'keyPw'])
        // The folder's KEYSTORE_NAME is only app.jks, so the expected path is that name resolved
        // inside the folder.
        Project project = applyPlugin(EXTERNAL_PROJECT_FOLDER_PATH: folder.path)

        assertEquals([new File(folder, 'app.jks').path, 'storePw', 'alias', 'keyPw'], values(project))
    }

    @Test
    void globalFolderIsReadUnderTheRootProjectName() {
        File folder = signingFolder('secrets/myApp', [KEYSTORE_NAME: 'app.jks', KEYSTORE_PW: 'storePw', KEY_ALIAS: 'alias', KEY_PW: 'keyPw'])
        // Only the parent folder secrets is given, and the project name myApp picks the
        // secrets/myApp subfolder.
        Project project = applyPlugin([EXTERNAL_FOLDER_PATH: folder.parent], 'myApp')

        assertEquals([new File(folder, 'app.jks').path, 'storePw', 'alias', 'keyPw'], values(project))
    }

    @Test
    void noCompleteSourceSetsEmptyStringsForEachEnv() {
        // Here signingEnvs is a list, not a string. INTERNAL has all four values, but its keystore
        // file is never created, so both envs end up empty.
        Project project = applyPlugin(signingEnvs: ['INTERNAL', 'UPLOAD'],
                INTERNAL_KEYSTORE_NAME: new File(tempDir, 'missing.jks').path, INTERNAL_KEYSTORE_PW: 'iPw', INTERNAL_KEY_ALIAS: 'iAlias', INTERNAL_KEY_PW: 'iKeyPw')

        assertEquals(['', '', '', ''], values(project, 'INTERNAL_'))
        assertEquals(['', '', '', ''], values(project, 'UPLOAD_'))
    }

    @Test
    void describeTaskPrintsTheHelpText() {
        Project project = applyPlugin([:])
        Task task = project.tasks.getByName('describeSigningPlugin')
        StringBuilder captured = new StringBuilder()
        StandardOutputListener listener = { captured.append(it) } as StandardOutputListener
        // ProjectBuilder's lifecycle output goes to the System.out seen when Gradle's logging began
        def output = LoggerFactory.getILoggerFactory().outputEventListener
        // The listener is added only after user listeners are enabled, and it is removed in the
        // finally block so that it does not outlive the test.
        output.enableUserStandardOutputListeners()
        output.addStandardOutputListener(listener)
        try {
            // Runs the task's actions directly instead of through a Gradle build.
            task.actions.each { it.execute(task) }
        } finally {
            output.removeStandardOutputListener(listener)
        }

        ['KEYSTORE_NAME:', 'KEYSTORE_PW:', 'KEY_ALIAS:', 'KEY_PW:', 'EXTERNAL_FOLDER_PATH'].each {
            assertTrue(captured.toString().contains(it), it)
        }
    }

    @Test
    void completeGradlePropertiesWinOverACompleteFolder() {
        String path = keystore('gradle.jks').path
        File folder = signingFolder('keys', [KEYSTORE_NAME: 'app.jks', KEYSTORE_PW: 'folderPw', KEY_ALIAS: 'folderAlias', KEY_PW: 'folderKeyPw'])
        // Both sources are complete, so only the order decides which one wins.
        Project project = applyPlugin(EXTERNAL_PROJECT_FOLDER_PATH: folder.path,
                KEYSTORE_NAME: path, KEYSTORE_PW: 'storePw', KEY_ALIAS: 'alias', KEY_PW: 'keyPw')

        assertEquals([path, 'storePw', 'alias', 'keyPw'], values(project))
    }

    @Test
    void incompleteSourceFallsThroughWithoutItsValuesMixingIn() {
        File folder = signingFolder('keys', [KEYSTORE_NAME: 'app.jks', KEYSTORE_PW: 'folderPw', KEY_ALIAS: 'folderAlias', KEY_PW: 'folderKeyPw'])
        // The Gradle properties lack KEYSTORE_NAME and KEY_ALIAS, so the folder's four values are
        // used whole.
        Project project = applyPlugin(EXTERNAL_PROJECT_FOLDER_PATH: folder.path, KEYSTORE_PW: 'storePw', KEY_PW: 'keyPw')
        assertEquals([new File(folder, 'app.jks').path, 'folderPw', 'folderAlias', 'folderKeyPw'], values(project))

        // the folder lacks KEY_PW: the Gradle property of that name must not complete it
        File partial = signingFolder('partial', [KEYSTORE_NAME: 'app.jks', KEYSTORE_PW: 'folderPw', KEY_ALIAS: 'folderAlias'])
        // A new project is built, so nothing from the first one carries over.
        project = applyPlugin(EXTERNAL_PROJECT_FOLDER_PATH: partial.path, KEY_PW: 'keyPw')
        assertEquals(['', '', '', ''], values(project))
    }
}

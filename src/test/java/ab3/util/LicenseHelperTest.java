/*
 * Checks that LicenseHelper refuses bad licences. saveLicense must return false and write no
 * licence file, and applying a stored wrong licence must leave AppSession not ready.
 */
package ab3.util;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import unnamed.AppSession;
import unnamed.ResourceFiles;

public class LicenseHelperTest {

    @Test
    public void refusesAWrongOrEmptyCodeAndAStoredWrongLicence() throws Exception {
        File licence = ResourceFiles.getLicenseFile();
        FileUtils.deleteQuietly(licence);
        assertFalse(LicenseHelper.saveLicense("user@example.com", "0123456789abcdef"));
        assertFalse(LicenseHelper.saveLicense("user@example.com", "  "));
        assertFalse(LicenseHelper.saveLicense("", "0123456789abcdef"));
        assertFalse(licence.exists());

        // The licence file is written directly, because saveLicense just refused to create one. It
        // is deleted again at the end so that later tests start without it.
        FileUtils.writeStringToFile(licence, "user@example.com\n0123456789abcdef", "UTF-8");
        LicenseHelper.applyStoredLicense();
        assertFalse(AppSession.getInstance().isReady());
        FileUtils.deleteQuietly(licence);
    }
}

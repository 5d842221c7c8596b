package ab3.util;

import ab3.exception.AllButtonsException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import unnamed.AppSession;
import unnamed.MainFrameHolder;
import unnamed.ResourceFiles;

/**
 * Helps with license management
 */
public class LicenseHelper {

    private static Logger logger = Logger.getLogger(LicenseHelper.class);

    private static String salt = "Sam Example 26 Gave Me This Idea 23/09/2008";

    private static String hashEmail(String email) {
        String emailAndSalt = email + salt;
        StringBuilder builder = new StringBuilder();

        try {

            byte[] utf8EmailBytes = emailAndSalt.getBytes();
            MessageDigest messageDigest;

            // Indicate that we are executing the SHA-256 algorithm over this message
            messageDigest = MessageDigest.getInstance("SHA-256");
            // Feed the input message to the digest
            messageDigest.update(utf8EmailBytes);
            // Execute the algorithm; note that after this call the MessageDigest (messageDigest) object is reset

            byte[] digestBytes = messageDigest.digest();

            // Build a printable-form String for the report
            // Loop through the dig to build it
            for (int i = 0; i < digestBytes.length; ++i) {
                // Grab the current byte value (0 - 255)
                int currentByteValue = digestBytes[i] & 0xff;
                // Get its hex form
                String currentByteHexValue = Integer.toHexString(currentByteValue);
                // If it's only one hex digit, we'll need to append a "0"
                if (currentByteHexValue.length() == 1) {
                    builder.append("0");
                }
                // Append the value
                builder.append(Integer.toHexString(currentByteValue));
            }
        }
        // Didn't get a good value
        catch (NoSuchAlgorithmException nsae) {
            throw new AllButtonsException("No algorithm found for: SHA-256", nsae);
        }

        return builder.toString();
    }


    /**
     * Verify that the email and license are associated correctly.
     *
     * @param name, licenseCode the entered name and code
     * @return true if registered.
     */
    @SuppressWarnings("all")
    private static boolean verifyLicense(String name, String licenseCode) {
        name = StringUtils.trimToEmpty(name);
        if (StringUtils.isEmpty(name)) {
            logger.info("Email address is empty");
            return false;
        }

        licenseCode = StringUtils.trimToEmpty(licenseCode); // trim string or automatically return empty string if null
        if (StringUtils.isEmpty(licenseCode)) {
            logger.info("Email address is empty");
            return false;   // No code provided, can't be valid
        }

        String hashedEmail = hashEmail(name);


        if (hashedEmail.equals(licenseCode)) {

            logger.info("Registered");
            return true;
        }

        return false;


    }

    public static boolean saveLicense(String email, String licenseCode) {

        if (!verifyLicense(email, licenseCode)) return false;

        //Write the email and code in the license file


        // Build the text
        StringBuilder builder = new StringBuilder();
        builder.append(email);
        builder.append(System.getProperty("line.separator"));
        builder.append(licenseCode);

        // write the licence file to the system
        File licenseFile = ResourceFiles.getLicenseFile();
        try {
            ResourceFiles.writeText(licenseFile, builder.toString());
            AppSession.getInstance().setReady(true);
            MainFrameHolder.getInstance().getMainFrame().modifyFunctionalityForLicensing();
            return true;
        } catch (Exception e) {
            throw new AllButtonsException("Error writing license file", e);
        }


    }

    public static void main(String[] args) {

        String email = "sam.example@mail.example";
        logger.info("Text: " + email);
        String hash = hashEmail(email);
        logger.info("Hash: " + hash);
    }

    /**
     * Find the stored license information.
     *
     * @return false if no license is stored, or the stored license data is invalid.
     */
    @SuppressWarnings("all")
    private static boolean isStoredLicenseValid() {
        // Get the license data
        File licenseFile = ResourceFiles.getLicenseFile();

        if (!licenseFile.isFile()) {
            logger.info("No license file found");
            return false;
        }

        String name = null;
        String code = null;
        FileInputStream inputStream = null;
        DataInputStream dataStream = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = new FileInputStream(licenseFile);
            dataStream = new DataInputStream(inputStream);
            bufferedReader = new BufferedReader(new InputStreamReader(dataStream));

            // first line is the email address (plain text)
            name = bufferedReader.readLine();

            // second line is the license code (hash)
            code = bufferedReader.readLine();

            // clean up resources
            inputStream.close();
            bufferedReader.close();
            dataStream.close();
        } catch (IOException e) {
            logger.error("Error reading the license file", e);
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (dataStream != null) dataStream.close();
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
                logger.error("Error closing the license file", e);
            }
        }

        // Validate the license data
        if (StringUtils.isEmpty(name)) {
            logger.info("No email found");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            logger.info("No license code found");
            return false;
        }

        return verifyLicense(name, code);
    }

    public static void applyStoredLicense() {
        boolean licenseValid = isStoredLicenseValid();
        AppSession.getInstance().setReady(licenseValid);

    }
}

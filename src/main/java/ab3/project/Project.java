package ab3.project;

import ab3.common.WebMenu;

import java.io.Serializable;
import java.util.Date;

/**
 * A saved project: the web menu with the date it was created and the program version that made it.
 * Saved and loaded by XStream, so the fields are the XML.
 */
public class Project implements Serializable {

    private WebMenu webMenu;

    private Date creationDate;

    private String version;

    public WebMenu getWebMenu() {
        return this.webMenu;
    }

    public void setWebMenu(final WebMenu webMenu) {
        this.webMenu = webMenu;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
}

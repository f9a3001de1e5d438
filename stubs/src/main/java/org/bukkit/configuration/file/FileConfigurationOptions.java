// Stand-in for the server API's configuration options: the header and whether defaults are saved.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    String header;
    boolean copyDefaults;

    public FileConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    /** The header set here is always written by save. */
    public boolean copyHeader() {
        return true;
    }

    public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }
}

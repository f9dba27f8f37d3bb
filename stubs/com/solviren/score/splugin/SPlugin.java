// Stand-in for SCore's plug-in interface: what SCore reads of a plug-in.
package com.solviren.score.splugin;

import java.io.File;

public interface SPlugin {
    String getName();

    File getDataFolder();
}

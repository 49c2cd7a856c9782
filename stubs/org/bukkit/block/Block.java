// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members this
// plugin and its example call. A real server brings the real API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();

    int getTypeId();

    void setType(Material type);

    boolean setTypeId(int type);

    void setData(byte data);

    BlockState getState();
}

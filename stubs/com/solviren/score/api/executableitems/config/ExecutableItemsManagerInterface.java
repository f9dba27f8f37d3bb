// Stand-in for the executable items API: items by id.
package com.solviren.score.api.executableitems.config;

import java.util.Optional;

public interface ExecutableItemsManagerInterface {
    Optional<ExecutableItemInterface> getExecutableItem(String id);
}

/*
 * Looks up the executable item with id "test" through the ExecutableItemsAPI manager and, if it
 * exists, prints each activator's id and option name. For each activator it also fetches the
 * detailed-blocks feature, casts it to DetailedBlocks and calls getBlocks, discarding the result.
 */
package hehehe;

import com.solviren.score.api.executableitems.ExecutableItemsAPI;
import com.solviren.score.api.executableitems.config.ExecutableItemInterface;
import com.solviren.score.api.executableitems.config.ExecutableItemsManagerInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.features.custom.activators.group.ActivatorsFeature;
import com.solviren.score.features.custom.detailedblocks.DetailedBlocks;
import com.solviren.score.sobject.sactivator.SOption;

import java.util.LinkedHashMap;
import java.util.Optional;

public class ExecutableItemDemo {
    public static void main(String[] args) {
        System.out.println("Hello World");
        ExecutableItemsManagerInterface manager = ExecutableItemsAPI.getExecutableItemsManager();
        Optional<ExecutableItemInterface> eiOpt = manager.getExecutableItem("test");
        // An empty Optional, meaning no item with that id, only prints a notice.
        if (eiOpt.isPresent()) {
            System.out.println("Executable Item found");
            ExecutableItemInterface ei = eiOpt.get();
            // print the activators in this ei
            ActivatorsFeature af = ei.getActivators();
            LinkedHashMap<String, SActivator> activatorsMap = af.getActivators();
            // LinkedHashMap keeps insertion order, so the activators print in the order they were
            // added.
            for (String key : activatorsMap.keySet()) {
                SActivator activator = activatorsMap.get(key);
                System.out.println("Activator: " + activator.getId());
                SOption option = activator.getOption();
                System.out.println("Option: " + option.getName());

                // The cast assumes the returned feature is a DetailedBlocks; any other type throws
                // ClassCastException.
                DetailedBlocks feature = (DetailedBlocks) activator.getFeature(FeatureSettingsSCore.detailedBlocks);
                feature.getBlocks();
            }
        } else {
            System.out.println("Executable Item not found");
        }
    }
}

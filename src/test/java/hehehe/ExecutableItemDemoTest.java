/*
 * Runs ExecutableItemDemo.main with standard output captured and checks that it greets, then lists
 * each activator and option of plugins/ExecutableItems/items/test.yml, or reports the item missing
 * once the file is gone.
 */
package hehehe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExecutableItemDemoTest {
    private final Path item = Path.of("plugins/ExecutableItems/items/test.yml");

    private List<String> run() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ExecutableItemDemo.main(new String[0]);
        } finally {
            // Restored in finally, so a failing main does not leave output captured for later
            // tests.
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    @Test
    void printsTheActivatorsOfTheTestItemInFileOrder() throws Exception {
        Files.createDirectories(item.getParent());
        // zclick is written before aloop, so the expected order shows that output follows the file
        // and not the names; detailedBlocks is not printed.
        Files.writeString(item, "activators:\n  zclick:\n    option: PLAYER_RIGHT_CLICK\n    detailedBlocks: [STONE]\n"
                + "  aloop:\n    option: LOOP\n");
        assertEquals(List.of("Hello World", "Executable Item found", "Activator: zclick", "Option: PLAYER_RIGHT_CLICK",
                "Activator: aloop", "Option: LOOP"), run());

        Files.delete(item);
        assertEquals(List.of("Hello World", "Executable Item not found"), run());
    }
}

// Stand-in for SCore's message key interface.
package com.solviren.score.configs.messages;

public interface MessageInterface {
    String getName();
}

/*
 * Message keys for the shared messages interface; each constant holds the string returned by
 * getName, and setName changes it for every use of that constant.
 */
package com.solviren.myfurniture.configs.messages;

import com.solviren.score.configs.messages.MessageInterface;
import com.solviren.score.utils.obfuscation.KeepMethod;

public enum Message implements MessageInterface {

    NOT_WHITELISTED_WORLD("notWhitelistedWorld"),
    PERMISSION_MESSAGE("permissionMessage"),
    PLAYER_LIMIT("playerLimit");

    private String name;

    Message(String name) {
        this.name = name;
    }

    @KeepMethod
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

// Stand-in for SCore's editor of object lists.
package com.solviren.score.sobject.menu;

import com.solviren.score.editor.NewGUIManager;
import com.solviren.score.menu.GUI;

public class NewSObjectsManagerEditor extends NewGUIManager<GUI> {
    private static final NewSObjectsManagerEditor instance = new NewSObjectsManagerEditor();

    public static NewSObjectsManagerEditor getInstance() {
        return instance;
    }
}

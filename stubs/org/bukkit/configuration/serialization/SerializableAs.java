// Stand-in for Bukkit's serialization alias annotation.
package org.bukkit.configuration.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableAs {
    String value();
}

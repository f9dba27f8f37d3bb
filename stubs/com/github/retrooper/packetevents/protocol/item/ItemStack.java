// Stand-in for PacketEvents: its own item stack, made through a builder.
package com.github.retrooper.packetevents.protocol.item;

import com.github.retrooper.packetevents.protocol.item.type.ItemTypes;

public record ItemStack(ItemTypes type) {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ItemTypes type;

        public Builder type(ItemTypes type) {
            this.type = type;
            return this;
        }

        public ItemStack build() {
            return new ItemStack(type);
        }
    }
}

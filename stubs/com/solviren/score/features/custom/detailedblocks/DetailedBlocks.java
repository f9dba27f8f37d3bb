// Stand-in for SCore's detailed blocks feature: the block names listed.
package com.solviren.score.features.custom.detailedblocks;

import java.util.List;

public record DetailedBlocks(List<String> getBlocks) {
}

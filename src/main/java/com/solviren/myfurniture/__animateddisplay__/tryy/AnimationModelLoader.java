/*
 * Reads a JSON definition file into two insertion-ordered maps: bones keyed by name, and
 * animations keyed by name, each animation holding per-bone keyframe lists. load first reads the
 * rotation mode, then every bone's type, parent names, position and rotation, then every
 * animation's metadata and keyframes. A bone whose keyframes never change is dropped from that
 * animation. Any exception is caught and printed, so the maps keep whatever was loaded before the
 * failure. The getters return the same public maps, and a second load adds to them.
 */
package com.solviren.myfurniture.__animateddisplay__.tryy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.solviren.score.SolvirenDev;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationModelLoader {
    public LinkedHashMap<String, Animation> animations = new LinkedHashMap<>();
    public LinkedHashMap<String, Bone> bones = new LinkedHashMap<>();

    public AnimationModelLoader() {
    }

    public void load(String definitionFile) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Load JSON file
        try (Reader reader = new FileReader(definitionFile)) {
            JsonNode jsonNode = objectMapper.readTree(reader);

            // Get the rotation mode
            String rotationMode = jsonNode.get("rotationMode").asText();
            // The parsed mode is only logged; it is not handed to any bone or animation.
            RotationMode rotationModeEnum = RotationMode.getRotationMode(rotationMode);
            SolvirenDev.testMsg("rotationMode: " + rotationModeEnum, true);

            // Load bones

            ArrayNode bonesDef = (ArrayNode) jsonNode.get("bones");
            // A repeated bone name replaces the earlier Bone in the map but keeps its first
            // insertion position, because LinkedHashMap.put on an existing key does not reorder.
            for (JsonNode boneDef : bonesDef) {
                String name = boneDef.get("name").asText();

                String boneType = boneDef.get("boneType").asText();
                BoneType boneTypeEnum = BoneType.getBoneType(boneType);

                List<String> parents = new ArrayList<>();
                ArrayNode parentsDef = (ArrayNode) boneDef.get("parents");
                for (JsonNode parentDef : parentsDef) {
                    parents.add(parentDef.asText());
                }

                // pos needs at least three elements; extras are ignored, and a shorter array makes
                // get return null, so asDouble throws and the rest of the load is skipped.
                ArrayNode posDef = (ArrayNode) boneDef.get("pos");
                double x = posDef.get(0).asDouble();
                double y = posDef.get(1).asDouble();
                double z = posDef.get(2).asDouble();
                Position position = new Position(x, y, z);

                ArrayNode rotDef = (ArrayNode) boneDef.get("rot");
                double rx = rotDef.get(0).asDouble();
                double ry = rotDef.get(1).asDouble();
                double rz = rotDef.get(2).asDouble();
                // Angles are narrowed to float, while positions stay double.
                EulerRotation rotation = new EulerRotation((float) rx, (float) ry, (float) rz);

                Bone bone = new Bone(name, boneTypeEnum, parents, position, rotation);
                bones.put(name, bone);
            }

            // Load animations
            ArrayNode animationsDef = (ArrayNode) jsonNode.get("animations");
            for (JsonNode animationDef : animationsDef) {
                String name = animationDef.get("name").asText();
                String loopMode = animationDef.get("loopMode").asText();
                String animType = animationDef.get("animType").asText();
                long length = animationDef.get("length").asLong();
                double maxDistance = animationDef.get("maxDistance").asDouble();

                Map<String, List<KeyFrame>> keyFrames = new HashMap<>();
                JsonNode animBonesDef = animationDef.get("bones");
                // Keys of the per-animation "bones" object are used as-is; they are not checked
                // against the bones map loaded above.
                for (Iterator<String> it = animBonesDef.fieldNames(); it.hasNext(); ) {
                    String boneName = it.next();
                    JsonNode animBoneDef = animBonesDef.get(boneName);

                    SolvirenDev.testMsg("boneName: " + boneName, true);

                    ArrayNode keyFramesDef = (ArrayNode) animBoneDef.get("keyframes");

                    // Each keyframe is compared only with the previous one, and equality chains.
                    // For example, positions (0,0,0), (0,0,0), (0,1,0) turn the flag false at the
                    // third frame, so the bone is kept.
                    boolean allTheSame = true;
                    Position lastPos = null;
                    EulerRotation lastRot = null;
                    for (JsonNode keyFrameDef : keyFramesDef) {
                        ArrayNode posDef = (ArrayNode) keyFrameDef.get("pos");
                        double x = posDef.get(0).asDouble();
                        double y = posDef.get(1).asDouble();
                        double z = posDef.get(2).asDouble();
                        Position position = new Position(x, y, z);

                        if(allTheSame && lastPos != null && !lastPos.isSameAs(position)){
                            allTheSame = false;
                        }
                        lastPos = position;

                        ArrayNode rotDef = (ArrayNode) keyFrameDef.get("rot");
                        double rx = rotDef.get(0).asDouble();
                        double ry = rotDef.get(1).asDouble();
                        double rz = rotDef.get(2).asDouble();
                        EulerRotation rotation = new EulerRotation((float) rx, (float) ry, (float) rz);

                        if(allTheSame && lastRot != null && !lastRot.isSameAs(rotation)){
                            allTheSame = false;
                        }
                        lastRot = rotation;

                        KeyFrame keyFrame = new KeyFrame(position, rotation);

                        // The list is created on the first keyframe. A bone with an empty
                        // keyframes array never gets an entry, so the later remove does nothing.
                        List<KeyFrame> keyFramesForBone = keyFrames.computeIfAbsent(boneName, k -> new ArrayList<>());
                        keyFramesForBone.add(keyFrame);
                    }

                    // A single keyframe also leaves the flag true, so one-frame bones are removed
                    // as well.
                    if(allTheSame){
                        SolvirenDev.testMsg("All keyframes are the same for bone " + boneName + " in animation " + name, true);
                        keyFrames.remove(boneName);
                    }

                }

                // keyFrames can be empty if every bone in this animation was static.
                Animation animation = new Animation(name, animType, maxDistance, loopMode, length, keyFrames);
                animations.put(name, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public LinkedHashMap<String, Animation> getAnimations() {
        return animations;
    }

    public LinkedHashMap<String, Bone> getBones() {
        return bones;
    }
}

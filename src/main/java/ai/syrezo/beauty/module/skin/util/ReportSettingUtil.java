/*
 * Looks up report entries by SkinType and maps part-type strings back to SkinType. The two find
 * methods scan the report's part results or problems in order and compare each entry's partType
 * with the type's name, ignoring case. The getSkinTypeByEntity overloads go the other way,
 * lowercasing an entry's partType and looking it up in a static map keyed by lowercased names.
 */
package ai.syrezo.beauty.module.skin.util;

import ai.syrezo.beauty.constant.SkinType;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportSettingUtil {

    /**
     * 从partResultEntities中查找与SkinType对应的项
     */
    public static PartResultsEntity findPartResultEntity(SkinReportEntity reportEntity, SkinType skinType){
        // reportEntity must be non-null; a null or empty list gives null.
        List<PartResultsEntity> partResultsEntities = reportEntity.getPartResults();
        if(partResultsEntities==null||partResultsEntities.size()==0){
            return null;
        }
        for (int i = 0; i < partResultsEntities.size(); i++) {
            PartResultsEntity entity = partResultsEntities.get(i);
            // The first match wins, so a later duplicate of the same type is never returned; a
            // null partType only fails the match, since equalsIgnoreCase returns false for null.
            // For example, name "Wrinkle" matches partType "wrinkle".
            if(skinType.getName().equalsIgnoreCase(entity.getPartType())){
                return entity;
            }
        }

        // No match returns null, and the report settings treat that as a signal to skip their
        // card.
        return null;
    }

    /**
     * Same scan as findPartResultEntity, but over the problems list.
     */
    public static ProblemsEntity findProblemEntity (SkinReportEntity reportEntity, SkinType skinType) {
        List<ProblemsEntity> problemEntities = reportEntity.getProblems();
        if(problemEntities==null||problemEntities.size()==0){
            return null;
        }
        for (int i = 0; i < problemEntities.size(); i++) {
            ProblemsEntity problemEntity = problemEntities.get(i);
            if(skinType.getName().equalsIgnoreCase(problemEntity.getPartType())){
                return problemEntity;
            }
        }

        return null;
    }

    /**
     * Twelve entries, filled in an instance initializer; keys are lowercased names, so any lookup
     * must lowercase its key as well.
     */
    public static Map<String,SkinType> mapSkinType = new HashMap(){
        {
            put(SkinType.TYPE_SUMMARY.getName().toLowerCase(),SkinType.TYPE_SUMMARY);
            put(SkinType.TYPE_DRY_OILY.getName().toLowerCase(),SkinType.TYPE_DRY_OILY);
            put(SkinType.TYPE_SMOOTHNESS.getName().toLowerCase(),SkinType.TYPE_SMOOTHNESS);
            put(SkinType.TYPE_DARK_CIRCLE.getName().toLowerCase(),SkinType.TYPE_DARK_CIRCLE);
            put(SkinType.TYPE_POCKMARK.getName().toLowerCase(),SkinType.TYPE_POCKMARK);
            put(SkinType.TYPE_BLACK_HEAD.getName().toLowerCase(),SkinType.TYPE_BLACK_HEAD);
            put(SkinType.TYPE_PORE.getName().toLowerCase(),SkinType.TYPE_PORE);
            put(SkinType.TYPE_SKIN_COLOR.getName().toLowerCase(),SkinType.TYPE_SKIN_COLOR);
            put(SkinType.TYPE_SKIN_SPOT.getName().toLowerCase(),SkinType.TYPE_SKIN_SPOT);
            put(SkinType.TYPE_SENSITIVE.getName().toLowerCase(),SkinType.TYPE_SENSITIVE);
            put(SkinType.TYPE_TEXTURE.getName().toLowerCase(),SkinType.TYPE_TEXTURE);
            put(SkinType.TYPE_WRINKLE.getName().toLowerCase(),SkinType.TYPE_WRINKLE);
        }

    };

    public static SkinType getSkinTypeByEntity(ProblemsEntity problemEntity){
        // partType must be non-null because toLowerCase is called on it; a type not in the map
        // gives null.
        return mapSkinType.get(problemEntity.getPartType().toLowerCase());
    }
    public static SkinType getSkinTypeByEntity(PartResultsEntity partResultEntity){
        // Same lookup as above, for part results.
        return mapSkinType.get(partResultEntity.getPartType().toLowerCase());
    }
}

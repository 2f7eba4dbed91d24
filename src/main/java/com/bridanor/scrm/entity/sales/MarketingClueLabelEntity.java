/*
 * Describes a label group with a name, an id and its tags; each tag's relevance flag is the only
 * value this code lets callers change.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 市场线索标签
 */
public class MarketingClueLabelEntity extends BaseResponse {
    private String name;
    private List<TagEntity> tag;
    private int id;

    public String getName() {
        return name;
    }

    /**
     * Returns the tag field even though the getter is named getLabel, so search for getLabel when
     * tracing where tags are used.
     */
    public List<TagEntity> getLabel() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public static class TagEntity extends BaseResponse {


        private int id;
        private String name;
        private String tag_group_id;
        private int is_relevance;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag_group_id() {
            return tag_group_id;
        }

        public int getIs_relevance() {
            return is_relevance;
        }

        public void setIs_relevance(int is_relevance) {
            this.is_relevance = is_relevance;
        }
    }
}

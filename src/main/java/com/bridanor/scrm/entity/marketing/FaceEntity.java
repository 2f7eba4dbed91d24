package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 表情页: one page of the emoji panel. Each item's id names its image in the assets
 * ("<id>.png"); id 99 is the delete key.
 */
public class FaceEntity extends BaseResponse {
    private List<FaceItemEntity> list;

    public List<FaceItemEntity> getList() {
        return list;
    }

    public void setList(List<FaceItemEntity> list) {
        this.list = list;
    }

    public static class FaceItemEntity extends BaseResponse {
        private int id;
        private String name; // 表情文字，如 [微笑]

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

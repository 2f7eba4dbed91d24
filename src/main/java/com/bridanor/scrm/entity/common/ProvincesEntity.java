/*
 * Models a three-level region hierarchy of provinces, cities and areas, plus a picker state
 * object. The picker holds parallel name and ID lists for each level, along with the chosen IDs,
 * names and positions. The hierarchy classes are read-only; IdNameListEntity has setters for
 * everything, so code builds it, fills its lists and then reads the selection back.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索省份实体类
 */
public class ProvincesEntity extends BaseResponse {

    private int id;
    private String name;
    /**
     * city and child share the type List<CityEntity> but are separate fields, so filling one
     * leaves the other null.
     */
    private List<CityEntity> city;
    private List<CityEntity> child;

    public List<CityEntity> getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getChild() {
        return child;
    }

    /**
     * City node whose child list holds the AreaEntity entries of the third level.
     */
    public static class CityEntity  extends BaseResponse {
        private int id;
        private String name;
        private List<AreaEntity> child;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AreaEntity> getChild() {
            return child;
        }
    }

    /**
     * Lowest level, holding only an ID and a name.
     */
    public static class AreaEntity extends BaseResponse {
        private int id;
        private String name;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Picker state with no constructor arguments: every int starts at 0, and every String and list
     * starts at null until its setter runs.
     */
    public static class IdNameListEntity extends BaseResponse{
        /**
         * showName and address are free strings set by the caller and are not derived here from
         * the selected names.
         */
        private String showName; // 显示的名称
        /**
         * The selected IDs and names are set independently of the lists; nothing checks that
         * selectProvinceID appears in provinceIDList.
         */
        private int selectProvinceID; // 选中的省ID
        private int selectCityID; // 选中的市ID
        private int selectAreaID; // 选中的区ID
        private String selectProvinceName; // 选中的省名称
        private String selectCityName; // 选中的市名称
        private String selectAreaName; // 选中的区名称
        private String address; // 详细地址
        /**
         * Three plain ints, one per level; nothing here bounds them against the list sizes, so a
         * caller that uses them as indices must check first.
         */
        private int position1; // 第一个
        private int position2; // 第二个
        private int position3; // 第三个
        /**
         * Names and IDs sit in separate lists that nothing here keeps aligned, so
         * provinceList.get(i) matches provinceIDList.get(i) only if the builder added both in the
         * same order.
         */
        private ArrayList<String> provinceList; // 省列表
        private ArrayList<Integer> provinceIDList; // 省ID列表
        /**
         * Nested one level deeper than the province lists, so a lookup takes two indices; for
         * example, cityList.get(0).get(2) is the third entry of the first inner list.
         */
        private ArrayList<ArrayList<String>> cityList; // 市列表
        private ArrayList<ArrayList<Integer>> cityIDList; // 市ID列表
        /**
         * Three levels deep, so a lookup takes three indices; for example,
         * areaList.get(1).get(0).get(3) is the fourth entry of the first list inside the second.
         */
        private ArrayList<ArrayList<ArrayList<String>>> areaList; // 区列表
        private ArrayList<ArrayList<ArrayList<Integer>>> areaIDList; // 区ID列表

        public ArrayList<String> getProvinceList() {
            return provinceList;
        }

        /**
         * Setters store the passed list itself, so later changes the caller makes to it show
         * through the getters.
         */
        public void setProvinceList(ArrayList<String> provinceList) {
            this.provinceList = provinceList;
        }

        public ArrayList<Integer> getProvinceIDList() {
            return provinceIDList;
        }

        public void setProvinceIDList(ArrayList<Integer> provinceIDList) {
            this.provinceIDList = provinceIDList;
        }

        public ArrayList<ArrayList<String>> getCityList() {
            return cityList;
        }

        public void setCityList(ArrayList<ArrayList<String>> cityList) {
            this.cityList = cityList;
        }

        public ArrayList<ArrayList<Integer>> getCityIDList() {
            return cityIDList;
        }

        public void setCityIDList(ArrayList<ArrayList<Integer>> cityIDList) {
            this.cityIDList = cityIDList;
        }

        public ArrayList<ArrayList<ArrayList<String>>> getAreaList() {
            return areaList;
        }

        public void setAreaList(ArrayList<ArrayList<ArrayList<String>>> areaList) {
            this.areaList = areaList;
        }

        public ArrayList<ArrayList<ArrayList<Integer>>> getAreaIDList() {
            return areaIDList;
        }

        public void setAreaIDList(ArrayList<ArrayList<ArrayList<Integer>>> areaIDList) {
            this.areaIDList = areaIDList;
        }

        public int getPosition1() {
            return position1;
        }

        public void setPosition1(int position1) {
            this.position1 = position1;
        }

        public int getPosition2() {
            return position2;
        }

        public void setPosition2(int position2) {
            this.position2 = position2;
        }

        public int getPosition3() {
            return position3;
        }

        public void setPosition3(int position3) {
            this.position3 = position3;
        }

        public int getSelectProvinceID() {
            return selectProvinceID;
        }

        public void setSelectProvinceID(int selectProvinceID) {
            this.selectProvinceID = selectProvinceID;
        }

        public int getSelectCityID() {
            return selectCityID;
        }

        public void setSelectCityID(int selectCityID) {
            this.selectCityID = selectCityID;
        }

        public int getSelectAreaID() {
            return selectAreaID;
        }

        public void setSelectAreaID(int selectAreaID) {
            this.selectAreaID = selectAreaID;
        }

        public String getSelectProvinceName() {
            return selectProvinceName;
        }

        public void setSelectProvinceName(String selectProvinceName) {
            this.selectProvinceName = selectProvinceName;
        }

        public String getSelectCityName() {
            return selectCityName;
        }

        public void setSelectCityName(String selectCityName) {
            this.selectCityName = selectCityName;
        }

        public String getSelectAreaName() {
            return selectAreaName;
        }

        public void setSelectAreaName(String selectAreaName) {
            this.selectAreaName = selectAreaName;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

/*
 * Describes one test drive in full: customer, advisor, type and status codes with their desc
 * strings, and the chosen car. It also nests lists of cars, of licence holders and of signed
 * agreements. The single master and the accompany list share PartnerEntity, so both carry the same
 * licence, image and phone fields. No field is written by code here, so each value is set
 * reflectively, and any missing object or list stays null. Callers must check getMaster(),
 * getCar(), getAccompany() and getAgreement() before use.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class TestDriveDetailsEntity extends BaseResponse {

    /**
     * These top-level fields largely match TestDriveEntity.DriveItemEntity, so a list row and this
     * detail view expose the same getter names for shared data.
     */
    private int advisor_id;
    private String advisor_name;
    private int customer_id;
    private String customer_name;
    private String phone;
    private int type;
    private String type_desc;
    private int status;
    private String status_desc;
    private String brand_name;
    private String model_name;
    private String car_name;
    /**
     * created_at is a long and created_date is a String. Both are stored as filled, and nothing
     * here converts one into the other.
     */
    private long created_at;
    private String created_date;
    private int id;
    private String head;
    private int level;
    private String level_desc;
    /**
     * car_id, model_id and brand_id describe one car at the top level, while getCar() returns a
     * list of CarEntity. The two are filled separately and are not kept in step.
     */
    private int car_id;
    private int model_id;
    private int brand_id;
    private int sex;
    private String sex_desc;
    private PartnerEntity master;
    private List<CarEntity> car;
    private List<PartnerEntity> accompany;
    private List<SignEntity> agreement;

    public int getAdvisor_id() {
        return advisor_id;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getCar_name() {
        return car_name;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCreated_date() {
        return created_date;
    }

    public int getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public int getCar_id() {
        return car_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getSex() {
        return sex;
    }

    public String getSex_desc() {
        return sex_desc;
    }

    public List<CarEntity> getCar() {
        return car;
    }

    public PartnerEntity getMaster() {
        return master;
    }

    public List<PartnerEntity> getAccompany() {
        return accompany;
    }

    public List<SignEntity> getAgreement() {
        return agreement;
    }

    /**
     * One car entry. It carries both id and car_id as distinct fields, so code must pick the one
     * it means.
     */
    public static class CarEntity extends BaseResponse {

        private String brand_name;
        private String model_name;
        private String car_name;
        private int id;
        private int car_id;
        private int model_id;
        private int brand_id;

        public String getBrand_name() {
            return brand_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getCar_name() {
            return car_name;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public int getModel_id() {
            return model_id;
        }

        public int getCar_id() {
            return car_id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Licence and contact data for one person, used both for the single master and for each
     * accompany entry.
     */
    public static class PartnerEntity extends BaseResponse {

        private int id;
        /**
         * The credential images for the front and back are held as Strings, and nothing they refer
         * to is loaded here.
         */
        private String img_credential_front;
        private String img_credential_back;
        private String license_name;
        private int license_sex;
        private String license_sex_desc;
        private String license_birthday;
        private String license_no;
        private String license_address;
        /**
         * license_gotten_time and license_gotten_time_format are two separate strings, and neither
         * is derived from the other in this class.
         */
        private String license_gotten_time;
        private String license_gotten_time_format;
        private String license_drive_type;
        /**
         * The validity start and end are strings, so any range check must parse them first.
         */
        private String license_valid_start;
        private String license_valid_end;
        private String phone;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg_credential_front() {
            return img_credential_front;
        }

        public String getImg_credential_back() {
            return img_credential_back;
        }

        public String getLicense_name() {
            return license_name;
        }

        public int getLicense_sex() {
            return license_sex;
        }

        public String getLicense_sex_desc() {
            return license_sex_desc;
        }

        public String getLicense_birthday() {
            return license_birthday;
        }

        public String getLicense_no() {
            return license_no;
        }

        public String getLicense_address() {
            return license_address;
        }

        public String getLicense_gotten_time() {
            return license_gotten_time;
        }

        public String getLicense_gotten_time_format() {
            return license_gotten_time_format;
        }

        public String getLicense_drive_type() {
            return license_drive_type;
        }

        public String getLicense_valid_start() {
            return license_valid_start;
        }

        public String getLicense_valid_end() {
            return license_valid_end;
        }
    }

    /**
     * One signed agreement, holding its image string and info text. getAgreement() returns a list,
     * so a drive may have zero, one or several agreements, or a null list.
     */
    public static class SignEntity extends BaseResponse {

        private int id;
        private String img_agreement;
        private String info;

        public int getId() {
            return id;
        }

        public String getImg_agreement() {
            return img_agreement;
        }

        public String getInfo() {
            return info;
        }
    }
}

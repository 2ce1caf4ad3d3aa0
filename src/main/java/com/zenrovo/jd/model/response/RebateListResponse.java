/*
 * Holds rebate records grouped by month: each group has a month label, a total amount and a list
 * of RebateItem rows. RebateItem implements MultiItemEntity and reports its type as the item type,
 * so header rows and record rows are told apart by that one number. The second constructor builds
 * a header from a group's month and total.
 */
package com.zenrovo.jd.model.response;

import com.zenrovo.jd.base.adapter.MultiItemEntity;
import java.util.List;

/**
 * 按月分组的返利记录
 */

public class RebateListResponse {

    private String month;
    private String totalAmount;
    private List<RebateItem> detailList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RebateItem> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<RebateItem> detailList) {
        this.detailList = detailList;
    }

    /**
     * 返利记录行（type 1）或月份头（type 2）
     */
    public static class RebateItem implements MultiItemEntity {

        private String id;
        /**
         * Primitive int: 0 after the no-arg constructor until setType is called, and 2 after the
         * header constructor.
         */
        private int type;
        private String image;
        private String title;
        private String incomeTime;
        private String amount;

        public RebateItem() {
        }

        /**
         * 月份头：type 2，incomeTime 显示月份，amount 显示当月合计
         */
        public RebateItem(String month, String totalAmount) {
            // For example, new RebateItem("May", "120.00") gives type 2, incomeTime "May" and
            // amount "120.00", and leaves id, image and title null.
            this.type = 2;
            this.incomeTime = month;
            this.amount = totalAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIncomeTime() {
            return incomeTime;
        }

        public void setIncomeTime(String incomeTime) {
            this.incomeTime = incomeTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public int getItemType() {
            // Returns the same field as getType, so changing type with setType also changes the
            // reported item type.
            return type;
        }
    }
}

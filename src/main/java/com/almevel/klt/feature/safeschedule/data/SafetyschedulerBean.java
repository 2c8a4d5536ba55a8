/*
 * Carries one safety schedule record, including a list of risk and security-measure pairs, across
 * Android component boundaries via Parcelable. The outer bean writes its nine String fields and
 * then the typed RiskBean list, and the Parcel constructor reads them back in that same order;
 * each nested RiskBean does the same for its two Strings. Both classes declare only a Parcel
 * constructor, so instances here come from a Parcel and the setters then fill or change fields.
 */
package com.almevel.klt.feature.safeschedule.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafetyschedulerBean implements Parcelable {

    private String id;
    private String createTime;
    private String companyId;
    private String constructionUnitId;
    private String principal;
    private String workerOfNumber;
    private String workProgress;
    private String workInfo;
    private String scenePhotoId;
    private List<RiskBean> risk;

    /**
     * Reads must follow writeToParcel exactly: swapping any two readString calls would silently
     * shift values into the wrong fields rather than fail.
     */
    protected SafetyschedulerBean(Parcel in) {
        id = in.readString();
        createTime = in.readString();
        companyId = in.readString();
        constructionUnitId = in.readString();
        principal = in.readString();
        workerOfNumber = in.readString();
        workProgress = in.readString();
        workInfo = in.readString();
        scenePhotoId = in.readString();
        // Rebuilds the list with RiskBean.CREATOR, pairing with writeTypedList below; a null list
        // written there comes back as null.
        risk = in.createTypedArrayList(RiskBean.CREATOR);
    }

    /**
     * Used by the framework to rebuild instances, for example when the bean is taken out of an
     * Intent or Bundle.
     */
    public static final Creator<SafetyschedulerBean> CREATOR = new Creator<SafetyschedulerBean>() {
        @Override
        public SafetyschedulerBean createFromParcel(Parcel in) {
            return new SafetyschedulerBean(in);
        }

        @Override
        public SafetyschedulerBean[] newArray(int size) {
            return new SafetyschedulerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(createTime);
        dest.writeString(companyId);
        dest.writeString(constructionUnitId);
        dest.writeString(principal);
        dest.writeString(workerOfNumber);
        dest.writeString(workProgress);
        dest.writeString(workInfo);
        dest.writeString(scenePhotoId);
        // Written last so it matches the last read in the Parcel constructor; each element is
        // written through RiskBean.writeToParcel.
        dest.writeTypedList(risk);
    }

    /**
     * Nested pair of a risk description and its security measures, parcelled as two Strings in
     * field order.
     */
    public static class RiskBean implements Parcelable {

        private String risk;
        private String securityMeasures;

        /**
         * Order mirrors writeToParcel: risk first, then securityMeasures.
         */
        protected RiskBean(Parcel in) {
            risk = in.readString();
            securityMeasures = in.readString();
        }

        /**
         * Lets createTypedArrayList build each element of the outer bean's risk list.
         */
        public static final Creator<RiskBean> CREATOR = new Creator<RiskBean>() {
            @Override
            public RiskBean createFromParcel(Parcel in) {
                return new RiskBean(in);
            }

            @Override
            public RiskBean[] newArray(int size) {
                return new RiskBean[size];
            }
        };

        public String getRisk() {
            return risk;
        }

        public void setRisk(String risk) {
            this.risk = risk;
        }

        public String getSecurityMeasures() {
            return securityMeasures;
        }

        public void setSecurityMeasures(String securityMeasures) {
            this.securityMeasures = securityMeasures;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(risk);
            dest.writeString(securityMeasures);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getConstructionUnitId() {
        return constructionUnitId;
    }

    public void setConstructionUnitId(String constructionUnitId) {
        this.constructionUnitId = constructionUnitId;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getWorkerOfNumber() {
        return workerOfNumber;
    }

    public void setWorkerOfNumber(String workerOfNumber) {
        this.workerOfNumber = workerOfNumber;
    }

    public String getWorkProgress() {
        return workProgress;
    }

    public void setWorkProgress(String workProgress) {
        this.workProgress = workProgress;
    }

    public String getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(String workInfo) {
        this.workInfo = workInfo;
    }

    public String getScenePhotoId() {
        return scenePhotoId;
    }

    public void setScenePhotoId(String scenePhotoId) {
        this.scenePhotoId = scenePhotoId;
    }

    /**
     * Returns the stored list itself, so callers that change it change this bean.
     */
    public List<RiskBean> getRisk() {
        return risk;
    }

    public void setRisk(List<RiskBean> risk) {
        this.risk = risk;
    }
}

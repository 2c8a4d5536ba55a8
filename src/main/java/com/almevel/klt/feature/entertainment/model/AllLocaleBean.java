/*
 * Carries one site record for the live-stream feature: identifying and descriptive strings,
 * contact names and phone numbers, and a nested object of integer tallies. The class is both
 * Serializable and Parcelable, so it can travel through Java serialization or an Android Parcel.
 * On the Parcel route, writeToParcel and the Parcel constructor must list the fields in the same
 * order, with the nested tallies written and read last through their own Parcelable code. Any
 * mismatch shifts every later field.
 */
package com.almevel.klt.feature.entertainment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AllLocaleBean implements Serializable, Parcelable {

  /**
   * This is a fixed serialization id; changing it makes streams written with the old value fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = -901284982217323695L;

  /**
   * id is the first string written to and read from the parcel.
   */
  private String id;

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  /**
   * Dates and times are kept as plain strings; nothing here parses or validates them.
   */
  private String startWorkDate;         //开工日期

  private String companyName;          //单位名称

  public String getStartWorkDate() {
    return startWorkDate;
  }

  public void setStartWorkDate(String startWorkDate) {
    this.startWorkDate = startWorkDate;
  }

  public String getConstructPeople() {
    return constructPeople;
  }

  public void setConstructPeople(String constructPeople) {
    this.constructPeople = constructPeople;
  }

  public String getConstructPeoplePhone() {
    return constructPeoplePhone;
  }

  public void setConstructPeoplePhone(String constructPeoplePhone) {
    this.constructPeoplePhone = constructPeoplePhone;
  }

  public String getLocalePrincipalPhone() {
    return localePrincipalPhone;
  }

  public void setLocalePrincipalPhone(String localePrincipalPhone) {
    this.localePrincipalPhone = localePrincipalPhone;
  }

  private String constructPeople;       //项目负责人

  private String constructPeoplePhone;  //项目负责人联系方式

  private String localePrincipalPhone;     //安监负责人联系方式

  private String currentSafetyManager;  //安全经理

  /**
   * This field may be null: writeParcelable records the null and readParcelable then returns null,
   * so readers must check before use.
   */
  private InspectionlocaleCountBean inspectionlocaleCount; //直播间的其他信息

  public void setInspectionlocaleCount(InspectionlocaleCountBean inspectionlocaleCount) {
    this.inspectionlocaleCount = inspectionlocaleCount;
  }

  /**
   * Holds eleven integer tallies that default to zero. It is Serializable because the outer bean's
   * non-transient field of this type would otherwise raise NotSerializableException during
   * serialization.
   */
  public static class InspectionlocaleCountBean implements Parcelable, Serializable{

    private int workticketTodayCount;

    private int workticketCount;

    private int safetyTodayCount;
    private int safetyCount;
    private int penaltyTodayCount;
    private int penaltyCount;
    private int dynamicDanger;
    private int fixationDanger;
    private int dynamicRisk;
    private int accidentCount;
    private int accidentTodayCount;


    /**
     * This is the sole constructor, so in this code instances come only from CREATOR. It reads the
     * eleven ints in exactly the order writeToParcel writes them.
     */
    protected InspectionlocaleCountBean(Parcel in) {
      workticketTodayCount = in.readInt();
      workticketCount = in.readInt();
      safetyTodayCount = in.readInt();
      safetyCount = in.readInt();
      penaltyTodayCount = in.readInt();
      penaltyCount = in.readInt();
      dynamicDanger = in.readInt();
      fixationDanger = in.readInt();
      dynamicRisk = in.readInt();
      accidentCount = in.readInt();
      accidentTodayCount = in.readInt();
    }

    /**
     * The write order is the wire format. The accident pair puts the total before today's count,
     * while the workticket, safety and penalty pairs put today's count first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(workticketTodayCount);
      dest.writeInt(workticketCount);
      dest.writeInt(safetyTodayCount);
      dest.writeInt(safetyCount);
      dest.writeInt(penaltyTodayCount);
      dest.writeInt(penaltyCount);
      dest.writeInt(dynamicDanger);
      dest.writeInt(fixationDanger);
      dest.writeInt(dynamicRisk);
      dest.writeInt(accidentCount);
      dest.writeInt(accidentTodayCount);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so its name and
     * type must stay as they are.
     */
    public static final Creator<InspectionlocaleCountBean> CREATOR = new Creator<InspectionlocaleCountBean>() {
      @Override
      public InspectionlocaleCountBean createFromParcel(Parcel in) {
        return new InspectionlocaleCountBean(in);
      }

      @Override
      public InspectionlocaleCountBean[] newArray(int size) {
        return new InspectionlocaleCountBean[size];
      }
    };

    public int getWorkticketTodayCount() {
        return workticketTodayCount;
    }

    public void setWorkticketTodayCount(int workticketTodayCount) {
        this.workticketTodayCount = workticketTodayCount;
    }

    public int getWorkticketCount() {
        return workticketCount;
    }

    public void setWorkticketCount(int workticketCount) {
        this.workticketCount = workticketCount;
    }

    public int getSafetyTodayCount() {
        return safetyTodayCount;
    }

    public void setSafetyTodayCount(int safetyTodayCount) {
        this.safetyTodayCount = safetyTodayCount;
    }

    public int getSafetyCount() {
        return safetyCount;
    }

    public void setSafetyCount(int safetyCount) {
        this.safetyCount = safetyCount;
    }

    public int getPenaltyTodayCount() {
        return penaltyTodayCount;
    }

    public void setPenaltyTodayCount(int penaltyTodayCount) {
        this.penaltyTodayCount = penaltyTodayCount;
    }

    public int getPenaltyCount() {
        return penaltyCount;
    }

    public void setPenaltyCount(int penaltyCount) {
        this.penaltyCount = penaltyCount;
    }

    public int getDynamicDanger() {
        return dynamicDanger;
    }

    public void setDynamicDanger(int dynamicDanger) {
        this.dynamicDanger = dynamicDanger;
    }

    public int getFixationDanger() {
        return fixationDanger;
    }

    public void setFixationDanger(int fixationDanger) {
        this.fixationDanger = fixationDanger;
    }

    public int getDynamicRisk() {
        return dynamicRisk;
    }

    public void setDynamicRisk(int dynamicRisk) {
        this.dynamicRisk = dynamicRisk;
    }

    public int getAccidentCount() {
        return accidentCount;
    }

    public void setAccidentCount(int accidentCount) {
        this.accidentCount = accidentCount;
    }

    public int getAccidentTodayCount() {
        return accidentTodayCount;
    }

    public void setAccidentTodayCount(int accidentTodayCount) {
        this.accidentTodayCount = accidentTodayCount;
    }
  }

  public String getCurrentSafetyManager() {
    return currentSafetyManager;
  }

  public void setCurrentSafetyManager(String currentSafetyManager) {
    this.currentSafetyManager = currentSafetyManager;
  }

  public InspectionlocaleCountBean getInspectionlocaleCount() {
    return inspectionlocaleCount;
  }

  public void setProjectTime(String projectTime) {
    this.projectTime = projectTime;
  }

  public String getProjectTime() {
    return projectTime;
  }

  private String projectTime;           //项目概况

  /**
   * The live status is kept as a string; no values are interpreted or checked here.
   */
  private String localeLiveStatus;   //是否在直播
  private String localeName;
  private String localePrincipal;
  private String planTime;

  public void setId(String id) {
    this.id = id;
  }

  public void setLocaleLiveStatus(String localeLiveStatus) {
    this.localeLiveStatus = localeLiveStatus;
  }

  public void setLocaleName(String localeName) {
    this.localeName = localeName;
  }

  public void setLocalePrincipal(String localePrincipal) {
    this.localePrincipal = localePrincipal;
  }

  public void setPlanTime(String planTime) {
    this.planTime = planTime;
  }

  public String getId() {
    return id;
  }

  public String getLocaleLiveStatus() {
    return localeLiveStatus;
  }

  public String getLocaleName() {
    return localeName;
  }

  public String getLocalePrincipal() {
    return localePrincipal;
  }

  public String getPlanTime() {
    return planTime;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The strings go in a fixed order unrelated to field declaration order. What matters is that the
   * Parcel constructor reads the same sequence; for example, the twelfth string is
   * currentSafetyManager in both.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.localeLiveStatus);
    dest.writeString(this.localeName);
    dest.writeString(this.localePrincipal);
    dest.writeString(this.planTime);
    dest.writeString(this.projectTime);
    dest.writeString(this.constructPeople);
    dest.writeString(this.constructPeoplePhone);
    dest.writeString(this.localePrincipalPhone);
    dest.writeString(this.startWorkDate);
    dest.writeString(this.companyName);
    dest.writeString(this.currentSafetyManager);
    // The nested tallies are written last, with the caller's flags passed through.
    dest.writeParcelable(this.inspectionlocaleCount, flags);
  }

  /**
   * The no-arg constructor leaves every field null, so callers fill the bean through the setters.
   */
  public AllLocaleBean() {
  }

  protected AllLocaleBean(Parcel in) {
    this.id = in.readString();
    this.localeLiveStatus = in.readString();
    this.localeName = in.readString();
    this.localePrincipal = in.readString();
    this.planTime = in.readString();
    this.projectTime = in.readString();
    this.constructPeople =  in.readString();
    this.constructPeoplePhone =  in.readString();
    this.localePrincipalPhone = in.readString();
    this.startWorkDate = in.readString();
    this.companyName = in.readString();
    this.currentSafetyManager = in.readString();
    // The nested class's own class loader is passed so that readParcelable can resolve its
    // CREATOR.
    this.inspectionlocaleCount = in.readParcelable(InspectionlocaleCountBean.class.getClassLoader());
  }

  public static final Creator<AllLocaleBean> CREATOR = new Creator<AllLocaleBean>() {
    @Override
    public AllLocaleBean createFromParcel(Parcel source) {
      return new AllLocaleBean(source);
    }

    @Override
    public AllLocaleBean[] newArray(int size) {
      return new AllLocaleBean[size];
    }
  };

  /**
   * Returns only localeName, so wherever the bean is turned into text it shows the site name, or
   * null when no name is set.
   */
  @Override
  public String toString(){

    return localeName;
  }


}

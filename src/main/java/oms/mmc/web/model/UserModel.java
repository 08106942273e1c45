/*
 * Holds one user's profile, plus a separate name, birthday and unknown-hour flag for a male and a
 * female party, with plain getters and setters and no checks on the values. It implements
 * Parcelable so an instance can be flattened into an Android Parcel and rebuilt. writeToParcel
 * writes the sixteen fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. A field added to the class must be written and read at
 * the same position in both methods, or every later value lands in the wrong field.
 */
package oms.mmc.web.model;

import android.os.Parcel;
import android.os.Parcelable;

// 用户基本信息，实现了 Parcelable，所以能在不同模块间传递数据

public class UserModel implements Parcelable
{
    /**
     * Stored as an int and carried with writeInt; the five-argument constructor fills it from its
     * type argument.
     */
    private int userType;
    private int gender;

    private long birthday;

    private long maleBirthday;
    private long femaleBirthday;

    private String orderId;
    private String name;
    private String email;
    private String maleName;
    private String femaleName;
    private String familyName;
    private String cesuanType;

    private String cesuanName;
    /**
     * The unknown-hour flags are ints and travel through the parcel with writeInt/readInt;
     * isUnHour belongs to the single user, while the male and female variants belong to the pair.
     */
    private int isUnHour;
    private int maleIsUnHour;
    private int femaleIsUnHour;

    public final String getFamilyName()
    {
        return familyName;
    }

    public final void setFamilyName(String familyName)
    {
        this.familyName = familyName;
    }

    public final int getMaleIsUnHour()
    {
        return maleIsUnHour;
    }

    public final void setMaleIsUnHour(int maleIsUnHour)
    {
        this.maleIsUnHour = maleIsUnHour;
    }

    public final int getFemaleIsUnHour()
    {
        return femaleIsUnHour;
    }

    public final void setFemaleIsUnHour(int femaleIsUnHour)
    {
        this.femaleIsUnHour = femaleIsUnHour;
    }

    public final String getOrderId()
    {
        return orderId;
    }

    public final void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public final String getCesuanType()
    {
        return cesuanType;
    }

    public final void setCesuanType(String cesuanType)
    {
        this.cesuanType = cesuanType;
    }

    public final int getUserType()
    {
        return userType;
    }

    public final void setUserType(int userType)
    {
        this.userType = userType;
    }

    /**
     * 测算时的名字
     */
    public final String getCesuanName()
    {
        return cesuanName;
    }

    public final void setCesuanName(String cesuanName)
    {
        this.cesuanName = cesuanName;
    }

    /**
     * Leaves every int and long field at 0 and every String at null; callers fill it through the
     * setters.
     */
    public UserModel()
    {
    }

    /**
     * Sets only the single-user fields; order, email, family, pair and cesuan fields stay null or
     * 0 until set separately.
     */
    public UserModel(String name, int type, int gender, int isUnHour, long birthday)
    {
        this.userType = type;
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
        this.isUnHour = isUnHour;
    }

    /**
     * 用户的名字
     */
    public final void setName(String name)
    {
        this.name = name;
    }

    /**
     * 用户的性别
     */
    public final void setGender(int gender)
    {
        this.gender = gender;
    }

    /**
     * 用户的生日
     */
    public final void setBirthday(long birthday)
    {
        this.birthday = birthday;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    public final String getName()
    {
        return this.name;
    }

    public final int getGender()
    {
        return this.gender;
    }

    public final long getBirthday()
    {
        return this.birthday;
    }

    public final String getEmail()
    {
        return this.email;
    }

    /**
     * 是否是时辰未知
     */
    public final int getIsUnHour()
    {
        return isUnHour;
    }

    /**
     * 是否是时辰未知
     */
    public final void setIsUnHour(int isUnHour)
    {
        this.isUnHour = isUnHour;
    }

    @Override
    public final int describeContents()
    {
        // Returns 0 because the parcel holds only primitives and strings, no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(userType);
        dest.writeString(name);
        dest.writeString(familyName);
        dest.writeLong(birthday);
        dest.writeInt(gender);
        dest.writeString(email);
        dest.writeString(orderId);
        dest.writeString(cesuanName);
        dest.writeString(maleName);
        dest.writeLong(maleBirthday);
        dest.writeString(femaleName);
        dest.writeLong(femaleBirthday);
        dest.writeInt(isUnHour);
        dest.writeInt(maleIsUnHour);
        dest.writeInt(femaleIsUnHour);
        dest.writeString(cesuanType);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances when unparcelling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Creator()
    {
        @Override
        public UserModel createFromParcel(final Parcel parcel)
        {
            return new UserModel(parcel);
        }

        @Override
        public UserModel[] newArray(final int size)
        {
            // Returns an array of the requested size whose slots are all null.
            return new UserModel[size];
        }
    };

    /**
     * Reads in the same sequence writeToParcel wrote; the first int is userType and the first long
     * is birthday. Swapping two reads of the same type would mix values silently rather than fail.
     */
    public UserModel(final Parcel parcel)
    {
        this.userType = parcel.readInt();
        this.name = parcel.readString();
        this.familyName = parcel.readString();
        this.birthday = parcel.readLong();
        this.gender = parcel.readInt();
        this.email = parcel.readString();
        this.orderId = parcel.readString();
        this.cesuanName = parcel.readString();
        this.maleName = parcel.readString();
        this.maleBirthday = parcel.readLong();
        this.femaleName = parcel.readString();
        this.femaleBirthday = parcel.readLong();
        this.isUnHour = parcel.readInt();
        this.maleIsUnHour = parcel.readInt();
        this.femaleIsUnHour = parcel.readInt();
        this.cesuanType = parcel.readString();
    }

    public final String getMaleName()
    {
        return maleName;
    }

    public final void setMaleName(String maleName)
    {
        this.maleName = maleName;
    }

    public final long getMaleBirthday()
    {
        return maleBirthday;
    }

    public final void setMaleBirthday(long maleBirthday)
    {
        this.maleBirthday = maleBirthday;
    }

    public final String getFemaleName()
    {
        return femaleName;
    }

    public final void setFemaleName(String femaleName)
    {
        this.femaleName = femaleName;
    }

    public final long getFemaleBirthday()
    {
        return femaleBirthday;
    }

    public final void setFemaleBirthday(long femaleBirthday)
    {
        this.femaleBirthday = femaleBirthday;
    }
}

/*
 * Holds a list of records as a total/code/msg/data group whose nested DataBean records, with 23
 * String properties each, can also travel through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two sequences must stay in
 * step. The outer class itself is not Parcelable, so only single DataBean items or arrays of them
 * take this path.
 */
package com.alteto.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyCarBean {

	/**
	 * total is a separate int that defaults to 0 and is never checked against the size of data.
	 */
	private int total;
	private String code;
	private String msg;
	/**
	 * Starts null and holds the list reference passed to setData, not a copy, so getData hands
	 * back that same list.
	 */
	private List<DataBean> data;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * The only declared constructor takes a Parcel, so this class has no no-argument constructor;
	 * every field is a String, so an unset value is null.
	 */
	public static class DataBean implements Parcelable{

		private String carfonturl;
		private String carVehicle;
		private String isdefault;
		private String status;
		private String cardnum;
		private String userid;
		private String carmodel;
		private String carcode;
		private String checktime;
		private String code;
		private String carurl;
		private String ctime;
		private String km;
		private String id;
		private String username;
		private String fdjcode;
		private String pl;
		private String brand;
		private String year;
		private String bxtime;
		private String license;
		private String brandimg;
		private String ifrz;

		public String getCarfonturl() {
			return carfonturl;
		}

		public void setCarfonturl(String carfonturl) {
			this.carfonturl = carfonturl;
		}

		public String getCarVehicle() {
			return carVehicle;
		}

		public void setCarVehicle(String carVehicle) {
			this.carVehicle = carVehicle;
		}

		public String getIsdefault() {
			return isdefault;
		}

		public void setIsdefault(String isdefault) {
			this.isdefault = isdefault;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCardnum() {
			return cardnum;
		}

		public void setCardnum(String cardnum) {
			this.cardnum = cardnum;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getCarmodel() {
			return carmodel;
		}

		public void setCarmodel(String carmodel) {
			this.carmodel = carmodel;
		}

		public String getCarcode() {
			return carcode;
		}

		public void setCarcode(String carcode) {
			this.carcode = carcode;
		}

		public String getChecktime() {
			return checktime;
		}

		public void setChecktime(String checktime) {
			this.checktime = checktime;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCarurl() {
			return carurl;
		}

		public void setCarurl(String carurl) {
			this.carurl = carurl;
		}

		public String getCtime() {
			return ctime;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public String getKm() {
			return km;
		}

		public void setKm(String km) {
			this.km = km;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getFdjcode() {
			return fdjcode;
		}

		public void setFdjcode(String fdjcode) {
			this.fdjcode = fdjcode;
		}

		public String getPl() {
			return pl;
		}

		public void setPl(String pl) {
			this.pl = pl;
		}

		public String getBrand() {
			return brand;
		}

		public void setBrand(String brand) {
			this.brand = brand;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getBxtime() {
			return bxtime;
		}

		public void setBxtime(String bxtime) {
			this.bxtime = bxtime;
		}

		public String getLicense() {
			return license;
		}

		public void setLicense(String license) {
			this.license = license;
		}

		public String getBrandimg() {
			return brandimg;
		}

		public void setBrandimg(String brandimg) {
			this.brandimg = brandimg;
		}

		public String getIfrz() {
			return ifrz;
		}

		public void setIfrz(String ifrz) {
			this.ifrz = ifrz;
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field is a file descriptor, and this value only flags
			// descriptor contents to the Parcel machinery.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.carfonturl);
			dest.writeString(this.carVehicle);
			dest.writeString(this.isdefault);
			dest.writeString(this.status);
			dest.writeString(this.cardnum);
			dest.writeString(this.userid);
			dest.writeString(this.carmodel);
			dest.writeString(this.carcode);
			dest.writeString(this.checktime);
			dest.writeString(this.code);
			dest.writeString(this.carurl);
			dest.writeString(this.ctime);
			dest.writeString(this.km);
			dest.writeString(this.id);
			dest.writeString(this.username);
			dest.writeString(this.fdjcode);
			dest.writeString(this.pl);
			dest.writeString(this.brand);
			dest.writeString(this.year);
			dest.writeString(this.bxtime);
			dest.writeString(this.license);
			dest.writeString(this.brandimg);
			dest.writeString(this.ifrz);
		}

		/**
		 * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel carries
		 * no field names. If one read were moved, or a field added on only one side, every later
		 * field would receive its neighbour's value: reading id before km would put the km string
		 * into id.
		 */
		protected DataBean(Parcel in) {
			this.carfonturl = in.readString();
			this.carVehicle = in.readString();
			this.isdefault = in.readString();
			this.status = in.readString();
			this.cardnum = in.readString();
			this.userid = in.readString();
			this.carmodel = in.readString();
			this.carcode = in.readString();
			this.checktime = in.readString();
			this.code = in.readString();
			this.carurl = in.readString();
			this.ctime = in.readString();
			this.km = in.readString();
			this.id = in.readString();
			this.username = in.readString();
			this.fdjcode = in.readString();
			this.pl = in.readString();
			this.brand = in.readString();
			this.year = in.readString();
			this.bxtime = in.readString();
			this.license = in.readString();
			this.brandimg = in.readString();
			this.ifrz = in.readString();
		}

		/**
		 * Android looks up this public static final field named CREATOR to rebuild instances, so
		 * it must keep that name and those modifiers; createFromParcel defers to the Parcel
		 * constructor.
		 */
		public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				return new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				// Returns an array of the requested size with every slot null.
				return new DataBean[size];
			}
		};
	}
}

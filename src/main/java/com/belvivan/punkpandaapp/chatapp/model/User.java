package com.belvivan.punkpandaapp.chatapp.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One class for three uses: the API's user JSON, a row of the Room table "users" (the device
 * contacts found by BackgroundUpdateContactsService, keyed by their normalised phone number), and
 * the signed-in user kept in Hawk under "user". Tokens, the invitation code and the privacy flags
 * belong to the signed-in user only, so they are not table columns.
 */
@Entity(tableName = "users")
public class User {

    /**
     * Digits only, without "+" (callers prepend it). It is the table key "user_id", which AppDao
     * looks up and deletes by phone number.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    @Expose
    @SerializedName("phone")
    private String phoneNumber;

    /**
     * The name of the device contact. It is stored in the "username" column, which the invite list
     * sorts and searches on.
     */
    @ColumnInfo(name = "username")
    @Expose
    @SerializedName("contact_name")
    private String contactName;

    /**
     * The user name chosen in the app, as the API sends it.
     */
    @ColumnInfo(name = "api_username")
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("username_xmpp")
    private String usernameXmpp;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("given")
    private String firstName;

    @Expose
    @SerializedName("family")
    private String lastName;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * URL of the profile picture.
     */
    @Expose
    @SerializedName("photo")
    private String image;

    /**
     * The number is in the device contacts. Rows with this flag are the ones counted and cleared
     * as contacts.
     */
    @ColumnInfo(name = "isContactUser")
    @Expose
    @SerializedName("user_in_contact")
    private boolean userInContact;

    @Expose
    @SerializedName("user_in_xmpp")
    private boolean userInXmpp;

    @Expose
    @SerializedName("user_friend_in_xmpp")
    private boolean userFriendInXmpp;

    @Expose
    @SerializedName("user_deleted_from_contact")
    private boolean userDeletedFromContact;

    @Ignore
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Ignore
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * The XMPP password, encrypted with link as the key.
     */
    @Ignore
    @Expose
    @SerializedName("token")
    private String token;

    @Ignore
    @Expose
    @SerializedName("link")
    private String link;

    @Ignore
    @Expose
    @SerializedName("InvitationCode")
    private String invitationCode;

    /**
     * The three privacy flags are boxed, so a value the API left out stays null.
     */
    @Ignore
    @Expose
    @SerializedName("isPublic")
    private Boolean isPublic;

    @Ignore
    @Expose
    @SerializedName("isOnline")
    private Boolean isOnline;

    @Ignore
    @Expose
    @SerializedName("isTyping")
    private Boolean isTyping;

    public User() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The value of the Authorization header.
     */
    public String getFullApiToken() {
        return "Bearer " + accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameXmpp() {
        return usernameXmpp;
    }

    public void setUsernameXmpp(String usernameXmpp) {
        this.usernameXmpp = usernameXmpp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * First and last name; without them the contact name, the name, the user name and last the
     * "+" number. Never null: with none of these it is empty.
     */
    public String getFullName() {
        String fullName = (firstName == null ? "" : firstName.trim()) + " " + (lastName == null ? "" : lastName.trim());
        fullName = fullName.trim();

        if (fullName.isEmpty() && contactName != null)
            fullName = contactName.trim();
        if (fullName.isEmpty())
            fullName = getFullNameWithoutPhone();
        if (fullName.isEmpty() && phoneNumber != null && !phoneNumber.trim().isEmpty())
            fullName = "+" + phoneNumber.trim();

        return fullName;
    }

    /**
     * First and last name joined; without them the name, then the user name. Never null.
     */
    public String getFullNameWithoutPhone() {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        String fullName = (first + " " + last).trim();

        if (fullName.isEmpty() && name != null)
            fullName = name.trim();
        if (fullName.isEmpty() && username != null)
            fullName = username.trim();

        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public boolean isPublic() {
        return isPublic != null && isPublic;
    }

    public void setPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Boolean getOnline() {
        return isOnline;
    }

    public boolean isOnline() {
        return isOnline != null && isOnline;
    }

    public void setOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public Boolean getTyping() {
        return isTyping;
    }

    public boolean isTyping() {
        return isTyping != null && isTyping;
    }

    public void setTyping(Boolean isTyping) {
        this.isTyping = isTyping;
    }

    /**
     * Read by Room for the "username" column: the contact name, or the "+" number where the
     * contact has no name, so every row can be sorted, searched and shown.
     */
    public String getContactName() {
        if ((contactName == null || contactName.trim().isEmpty()) && phoneNumber != null)
            return "+" + phoneNumber.trim();

        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public boolean isUserInContact() {
        return userInContact;
    }

    public void setUserInContact(Boolean userInContact) {
        this.userInContact = userInContact != null && userInContact;
    }

    public boolean isUserInXmpp() {
        return userInXmpp;
    }

    public void setUserInXmpp(Boolean userInXmpp) {
        this.userInXmpp = userInXmpp != null && userInXmpp;
    }

    public boolean isUserFriendInXmpp() {
        return userFriendInXmpp;
    }

    public void setUserFriendInXmpp(Boolean userFriendInXmpp) {
        this.userFriendInXmpp = userFriendInXmpp != null && userFriendInXmpp;
    }

    public boolean isUserDeletedFromContact() {
        return userDeletedFromContact;
    }

    public void setUserDeletedFromContact(Boolean userDeletedFromContact) {
        this.userDeletedFromContact = userDeletedFromContact != null && userDeletedFromContact;
    }
}

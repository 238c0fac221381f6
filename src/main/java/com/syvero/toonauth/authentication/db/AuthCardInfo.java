/*
 * One row of the auth_card_info table, with its six text columns held as strings. The fields are
 * package-private so AuthCardInfoDBMgr can fill them from a cursor; code outside the package can
 * only read them.
 */
package com.syvero.toonauth.authentication.db;

public class AuthCardInfo {

    String cardName;
    String bkgImg;
    String sex;
    String birthday;
    String integral;
    String toonNo;

    public String getCardName() {
        return cardName;
    }

    public String getBkgImg() {
        return bkgImg;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntegral() {
        return integral;
    }

    public String getToonNo() {
        return toonNo;
    }
}

/*
 * Holds one bid as a mutable bean with a name, a double price, a token, an ad id and a long
 * timestamp. equals and hashCode both use all five fields. equals compares price with
 * Double.compare and the three strings null-safely, and hashCode folds the same fields, so equal
 * instances always hash alike. Every field has a setter, so changing an instance used as a HashMap
 * key or HashSet element changes its hash and can strand it in its bucket. toString joins name,
 * adId, price, token and timestamp, in that order, between decoded separators.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import java.util.Objects;

public class AdBidInfo {
    private String name;
    /**
     * Compared in equals with Double.compare and hashed with doubleToLongBits, so NaN matches NaN
     * and 0.0 differs from -0.0.
     */
    private double price;
    private String token;
    private String adId;
    private long timestamp;

    public String getToken() {
        String token = this.token;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return token;
    }

    public String getAdId() {
        String adId = this.adId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adId;
    }

    public void setToken(String token) {
        this.token = token;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public double getPrice() {
        double price = this.price;
        for (int i = 0; i < 10; i++) {}
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        return com.quavafen.callshow.StringDecoder.decrypt("") + getName() + com.quavafen.callshow.StringDecoder.decrypt("") + getAdId() + com.quavafen.callshow.StringDecoder.decrypt("") + getPrice() + com.quavafen.callshow.StringDecoder.decrypt("") + getToken() + com.quavafen.callshow.StringDecoder.decrypt("") + getTimestamp() + com.quavafen.callshow.StringDecoder.decrypt("");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdBidInfo)) return false;
        final AdBidInfo other = (AdBidInfo) o;
        Objects.requireNonNull(other);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Double.compare is used instead of == so that price equality agrees with the
        // doubleToLongBits hash. Two NaN prices count as equal, and 0.0 and -0.0 count as
        // different.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // A null name equals only another null name. A non-null name is checked with
        // String.equals, so the comparison is case-sensitive.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$adId = this.getAdId();
        final Object other$adId = other.getAdId();
        if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with price 0.0, timestamp 0 and all three strings null, result goes 1*59+0=59,
        // 59*59+0=3481, then *59+43 three times to 205422, 12119941 and 715076562.
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // Folds the 64 price bits into an int by XORing the high half onto the low half and
        // keeping the low 32 bits. Example: 1.0 has bits 0x3FF0000000000000, which gives
        // 0x3FF00000.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        // The timestamp is folded the same way as the price, so values differing only in their
        // upper 32 bits still change the hash.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $name = this.getName();
        // 43 is the fixed contribution of a null name, which keeps null and non-null names apart
        // in most cases. Multiplying by 59 at each step makes field order matter.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $adId = this.getAdId();
        result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        return result;
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

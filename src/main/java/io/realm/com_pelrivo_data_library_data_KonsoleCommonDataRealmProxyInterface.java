/*
 * Declares the getter and setter pairs that KonsoleCommonData's proxy implements, one pair per
 * persisted field, all named realmGet$ or realmSet$ followed by the field name.
 */
package io.realm;

public interface com_pelrivo_data_library_data_KonsoleCommonDataRealmProxyInterface {
    /**
     * i and v are primitive longs, so these fields cannot hold null and read back as a number even
     * when never set.
     */
    public long realmGet$i();
    public void realmSet$i(long value);
    public long realmGet$v();
    public void realmSet$v(long value);
    /**
     * k0 through k9 are ten String fields with identical signatures, each of which may be null.
     */
    public String realmGet$k0();
    public void realmSet$k0(String value);
    public String realmGet$k1();
    public void realmSet$k1(String value);
    public String realmGet$k2();
    public void realmSet$k2(String value);
    public String realmGet$k3();
    public void realmSet$k3(String value);
    public String realmGet$k4();
    public void realmSet$k4(String value);
    public String realmGet$k5();
    public void realmSet$k5(String value);
    public String realmGet$k6();
    public void realmSet$k6(String value);
    public String realmGet$k7();
    public void realmSet$k7(String value);
    public String realmGet$k8();
    public void realmSet$k8(String value);
    public String realmGet$k9();
    public void realmSet$k9(String value);
    /**
     * i0 through i9 use boxed Integer rather than int, so unlike i and v each of these can hold
     * null.
     */
    public Integer realmGet$i0();
    public void realmSet$i0(Integer value);
    public Integer realmGet$i1();
    public void realmSet$i1(Integer value);
    public Integer realmGet$i2();
    public void realmSet$i2(Integer value);
    public Integer realmGet$i3();
    public void realmSet$i3(Integer value);
    public Integer realmGet$i4();
    public void realmSet$i4(Integer value);
    public Integer realmGet$i5();
    public void realmSet$i5(Integer value);
    public Integer realmGet$i6();
    public void realmSet$i6(Integer value);
    public Integer realmGet$i7();
    public void realmSet$i7(Integer value);
    public Integer realmGet$i8();
    public void realmSet$i8(Integer value);
    public Integer realmGet$i9();
    public void realmSet$i9(Integer value);
    /**
     * s is a separate String field, declared apart from the k0 to k9 group.
     */
    public String realmGet$s();
    public void realmSet$s(String value);
}

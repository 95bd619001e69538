/*
 * Lists, for greenDAO, each persisted field of the product visibility entity with its ordinal,
 * Java type, property name, primary-key flag and database column name. Ordinals 0 to 11 follow the
 * same field order as the entity class, and none of the twelve is marked as primary key. Queries
 * refer to these constants to build conditions on columns.
 */
package selmenix;

import org.greenrobot.greendao.Property;

public class MBankProductVisibilityDao$Properties {

    /**
     * The fourth argument false marks a non-key property, and the column name is the field name in
     * upper snake case.
     */
    public final static Property CustomSynonym = new Property(0, String.class, "customSynonym", false, "CUSTOM_SYNONYM");;
    public final static Property DefaultSynonym = new Property(1, String.class, "defaultSynonym", false, "DEFAULT_SYNONYM");;
    public final static Property CardOrCountractNumber = new Property(2, String.class, "cardOrCountractNumber", false, "CARD_OR_COUNTRACT_NUMBER");;
    public final static Property ObjectId = new Property(3, Integer.class, "objectId", false, "OBJECT_ID");;
    public final static Property Product = new Property(4, Integer.class, "product", false, "PRODUCT");;
    public final static Property ProductName = new Property(5, String.class, "productName", false, "PRODUCT_NAME");;
    public final static Property ProductType = new Property(6, Integer.class, "productType", false, "PRODUCT_TYPE");;
    public final static Property ProductTypeName = new Property(7, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");;
    public final static Property OperationType = new Property(8, Integer.class, "operationType", false, "OPERATION_TYPE");;
    public final static Property Editable = new Property(9, Boolean.class, "editable", false, "EDITABLE");;
    public final static Property IsSelected = new Property(10, Boolean.class, "isSelected", false, "IS_SELECTED");;
    public final static Property LastUpdatedTime = new Property(11, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");;
}

/*
 * Pairs a module type with a mutable isNew flag; two settings are equal whenever their types
 * match, whatever isNew holds.
 */
package by.st.priormobile.beans;

import by.st.priormobile.modules.ModuleType;

import java.io.Serializable;

public class ModuleSettingBean implements Serializable {

    public static final long serialVersionUID = -8718053516519711374L;
    public final ModuleType type;
    public boolean isNew;

    public ModuleSettingBean(final ModuleType type, boolean isNew) {
        this.type = type;
        this.isNew = isNew;
    }

    public ModuleType getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(final boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object o) {
    	if(this == o) {
    		return true;
    	}
         
        // Requires an exact class match, so a subclass instance never equals a ModuleSettingBean.
        if (o == null || o.getClass() != ModuleSettingBean.class) {
            return false;
        }
         
        ModuleSettingBean bean = (ModuleSettingBean )o;
        return type == bean.type ? true : false;
    }
 
    @Override
    public int hashCode() {
        // Uses only the type's ordinal, which matches equals. Two beans of the same type, one new
        // and one not, collide, and a HashSet keeps only the first one added.
        return type.ordinal();
    }
}

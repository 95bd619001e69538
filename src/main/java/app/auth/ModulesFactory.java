package app.auth;

import android.content.Context;
import android.util.Log;

import by.st.priormobile.beans.ModuleSettingBean;
import by.st.priormobile.modules.ModuleType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the home screen's modules from the user's module settings, in their order. A module is made
 * through its (host, title) constructor; one whose class is not in this build is left out.
 */
public final class ModulesFactory {

    public static final String TAG = ModulesFactory.class.getSimpleName();

    /** Modules a user has before choosing any. */
    public static final ModuleType[] DEFAULT_MODULES = {
            ModuleType.PRODUCTS, ModuleType.FEED_EVENTS, ModuleType.FAST_PAYMENTS, ModuleType.RATES, ModuleType.FINANCE
    };

    private static final Map<ModuleType, String> MODULE_CLASSES = new EnumMap<>(ModuleType.class);

    static {
        MODULE_CLASSES.put(ModuleType.PRODUCT_SHOWCASE, "by.st.priormobile.modules.ModuleShowcase");
        MODULE_CLASSES.put(ModuleType.PRODUCTS, "by.st.priormobile.modules.ModuleProducts");
        MODULE_CLASSES.put(ModuleType.FEED_EVENTS, "by.st.priormobile.modules.ModuleFeedEvents");
        MODULE_CLASSES.put(ModuleType.FAST_PAYMENTS, "by.st.priormobile.modules.ModuleFastPayments");
        MODULE_CLASSES.put(ModuleType.RATES, "by.st.priormobile.modules.ModuleRates");
        MODULE_CLASSES.put(ModuleType.PRODUCTS_FULL, "by.st.priormobile.modules.ModuleProductsFull");
        MODULE_CLASSES.put(ModuleType.FINANCE, "by.st.priormobile.modules.ModuleFinance");
    }

    private ModulesFactory() {
    }

    /**
     * @param current  the modules shown so far; a module of a type that stays is kept with its state
     * @param settings the user's settings, or null for the default modules
     * @return the modules in the order of the settings
     */
    public static List<BaseModule> createModules(BaseActivity2 activity, List<BaseModule> current, ModuleSettingBean[] settings) {
        List<ModuleType> types = new ArrayList<>();
        if (settings == null) {
            for (ModuleType type : DEFAULT_MODULES) {
                types.add(type);
            }
        } else {
            for (ModuleSettingBean setting : settings) {
                if (setting != null && setting.getType() != null && !types.contains(setting.getType())) {
                    types.add(setting.getType());
                }
            }
        }
        List<BaseModule> modules = new ArrayList<>();
        for (ModuleType type : types) {
            BaseModule module = findModule(current, type);
            if (module == null) {
                module = createModule(activity, type);
            }
            if (module != null) {
                modules.add(module);
            }
        }
        return modules;
    }

    /**
     * @return the settings of a user who has not chosen modules yet: the default modules, none marked new
     */
    public static ModuleSettingBean[] getDefaultSettings() {
        ModuleSettingBean[] settings = new ModuleSettingBean[DEFAULT_MODULES.length];
        for (int i = 0; i < DEFAULT_MODULES.length; i++) {
            settings[i] = new ModuleSettingBean(DEFAULT_MODULES[i], false);
        }
        return settings;
    }

    /**
     * @return the modules the user can still add: every type that is not active, the showcase aside
     */
    public static ModuleSettingBean[] getInactiveSettings(List<ModuleSettingBean> activeSettings) {
        List<ModuleSettingBean> inactive = new ArrayList<>();
        for (ModuleType type : ModuleType.values()) {
            if (type == ModuleType.PRODUCT_SHOWCASE) {
                continue;
            }
            ModuleSettingBean setting = new ModuleSettingBean(type, false);
            if (!activeSettings.contains(setting)) {
                inactive.add(setting);
            }
        }
        return inactive.toArray(new ModuleSettingBean[0]);
    }

    private static BaseModule findModule(List<BaseModule> modules, ModuleType type) {
        if (modules == null) {
            return null;
        }
        for (BaseModule module : modules) {
            if (module.getModuleType() == type.ordinal()) {
                return module;
            }
        }
        return null;
    }

    private static BaseModule createModule(BaseActivity2 activity, ModuleType type) {
        String className = MODULE_CLASSES.get(type);
        String title = activity.getString(type.getModuleNameId());
        try {
            Class<?> moduleClass = Class.forName(className);
            for (Constructor<?> constructor : moduleClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 2 && Context.class.isAssignableFrom(parameters[0])
                        && parameters[0].isInstance(activity) && parameters[1] == String.class) {
                    return (BaseModule) constructor.newInstance(activity, title);
                }
            }
            Log.e(TAG, "Module " + className + " has no (host, title) constructor");
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "Module " + className + " is not available", e);
        }
        return null;
    }
}

package unnamed;

import net.PEService;

import org.jetbrains.annotations.NotNull;

public final class PECommonServiceKt {

    @NotNull
    public static final PEService getPEService() {
        // Looks up the companion's shared instance on every call, caching nothing here.
        return PECommonService.Companion.getInstance().getService();
    }
}

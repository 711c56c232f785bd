// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. The SDK's own video play config, as a native ad's video view takes it.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}

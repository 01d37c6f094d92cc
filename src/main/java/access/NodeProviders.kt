package access

// Stand-ins for AccessibilityNodeProviderCompat's package-private platform providers (API 26+ and
// older); ForwardingWrapper kind 28 only builds one around itself.
class NodeProviderApi26(val compat: Any)

class NodeProviderLegacy(val compat: Any)

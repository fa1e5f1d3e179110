// Stand-in for the library holder of a font callback (private in AppCompat's text helper) whose
// "font retrieved" runnable is merged into DispatchRunnable (kind 10).
package app.util

import androidx.core.content.res.ResourcesCompat

class FontCallbackHolder(@JvmField val callback: ResourcesCompat.FontCallback?)

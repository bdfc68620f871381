/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package belnelix.alexia.cat.belnelix.utils

import androidx.core.content.FileProvider

class AlexiaFileProvider: FileProvider() {

}

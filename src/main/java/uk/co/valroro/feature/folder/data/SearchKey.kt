/*
 * Sealed parent of SearchAssets and SearchFolders, so every implementation must sit in this
 * package and module.
 */
package uk.co.valroro.feature.folder.data

sealed interface SearchKey

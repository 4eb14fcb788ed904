/*
 * Contract for objects that can hand back a TreeNode through getNode.
 */
package data.tree

interface NodeProvider {
    fun getNode(): TreeNode
}

package mapping

/** What the article component offers to the knowledge pages; nothing uses its members yet. */
interface KnowledgeFeature

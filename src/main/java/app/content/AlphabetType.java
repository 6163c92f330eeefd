package app.content;

/**
 * Passed to LanguageRepository.collectLanguage as the chosen alphabet.
 */
public enum AlphabetType {
    KIRILL,
    LOTIN,
}

package app.content;

/**
 * Passed to LanguageRepository.saveLanguage as the chosen alphabet.
 */
public enum AlphabetType {
    KIRILL,
    LOTIN,
}
